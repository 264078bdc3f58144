/*
 * Asks the user to confirm unlinking the Discord sign-in, and on confirm hands the fragment to
 * UnlinkDiscordAction. Unlike the sibling listeners, the provider name here is the localized
 * login_oauth_discord string resource, read through the stored main activity. That name fills {0}
 * in both the title and the message template.
 */
package com.lannetec.app.ui.sections.settings;

import app.files.ConfirmationDialogKt;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.R;
import com.lannetec.app.MainActivity;

import java.text.MessageFormat;

public final class DiscordUnlinkClickListener implements View.OnClickListener {
    /**
     * Both templates are MessageFormat patterns, so a single quote in them is an escape character
     * and a literal apostrophe must be doubled.
     */
    public final String $oAuthUnlinkingTemplate;
    public final String $unlinkTemplate;
    public final MainActivity $context;
    public final SettingsFragment fragment;

    public DiscordUnlinkClickListener(MainActivity mainActivity, SettingsFragment settingsFragment, String oAuthUnlinkingTemplate, String unlinkTemplate) {
        this.$oAuthUnlinkingTemplate = oAuthUnlinkingTemplate;
        this.$context = mainActivity;
        this.$unlinkTemplate = unlinkTemplate;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String oAuthUnlinkingTemplate = this.$oAuthUnlinkingTemplate;
        final Context context = this.$context;
        String unlinkTemplate = this.$unlinkTemplate;
        final SettingsFragment settingsFragment = this.fragment;
        // Throws if the fragment reference is null, before any string is looked up.
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        // The provider name is read from resources once for the title and again for the message.
        // For example, "Unlink {0}?" becomes "Unlink " followed by the localized name.
        String title = MessageFormat.format(oAuthUnlinkingTemplate, context.getString(R.string.login_oauth_discord));
        Intrinsics.checkNotNullExpressionValue(title, "format(oAuthUnlinkingTem…ing.login_oauth_discord))");
        String message = MessageFormat.format(unlinkTemplate, context.getString(R.string.login_oauth_discord));
        Intrinsics.checkNotNullExpressionValue(message, "format(unlinkTemplate, c…ing.login_oauth_discord))");
        String positiveButtonText = context.getString(R.string.general_yes);
        Intrinsics.checkNotNullExpressionValue(positiveButtonText, "context.getString(R.string.general_yes)");
        // The cancel lambda does nothing but return Unit, and "unlink_discord" is passed as the
        // last argument.
        ConfirmationDialogKt.showConfirmationDialog(title, message, positiveButtonText, R.color.dark_primary_red, new UnlinkDiscordAction(settingsFragment), context.getString(R.string.general_no), R.color.dark_primary_red, () -> kotlin.Unit.INSTANCE, "unlink_discord");
    }
}
