/*
 * Asks the user to confirm unlinking a sign-in provider named by a hard-coded literal, and on
 * confirm hands the fragment to UnlinkGoogleAction. The title and message come from two templates
 * the caller supplies, each with the provider name put in place of {0}. The buttons use the
 * localized yes and no strings and one color resource.
 */
package com.lannetec.app.ui.sections.settings;

import app.files.ConfirmationDialogKt;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.R;
import com.lannetec.app.MainActivity;

import java.text.MessageFormat;

public final class GoogleUnlinkClickListener implements View.OnClickListener {
    /**
     * Both templates are MessageFormat patterns, so a single quote in them starts quoted text and
     * a literal apostrophe must be written twice.
     */
    public final String $oAuthUnlinkingTemplate;
    public final String $unlinkTemplate;
    public final MainActivity $context;
    public final SettingsFragment fragment;

    public GoogleUnlinkClickListener(MainActivity mainActivity, SettingsFragment settingsFragment, String oAuthUnlinkingTemplate, String unlinkTemplate) {
        this.$oAuthUnlinkingTemplate = oAuthUnlinkingTemplate;
        this.$unlinkTemplate = unlinkTemplate;
        this.$context = mainActivity;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String oAuthUnlinkingTemplate = this.$oAuthUnlinkingTemplate;
        String unlinkTemplate = this.$unlinkTemplate;
        final Context context = this.$context;
        final SettingsFragment settingsFragment = this.fragment;
        // Throws if the fragment reference is null, before the dialog is built.
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        // For example, "Unlink {0}?" becomes "Unlink " followed by the literal name. That name is
        // not a resource, so it stays the same in every locale.
        String title = MessageFormat.format(oAuthUnlinkingTemplate, "Google");
        Intrinsics.checkNotNullExpressionValue(title, "format(oAuthUnlinkingTemplate, \"Google\")");
        String message = MessageFormat.format(unlinkTemplate, "Google");
        Intrinsics.checkNotNullExpressionValue(message, "format(unlinkTemplate, \"Google\")");
        String positiveButtonText = context.getString(R.string.general_yes);
        Intrinsics.checkNotNullExpressionValue(positiveButtonText, "context.getString(R.string.general_yes)");
        // Only the confirm button acts. Cancel runs a lambda that returns Unit, and
        // "unlink_google" is passed as the last argument.
        ConfirmationDialogKt.showConfirmationDialog(title, message, positiveButtonText, R.color.dark_primary_red, new UnlinkGoogleAction(settingsFragment), context.getString(R.string.general_no), R.color.dark_primary_red, () -> kotlin.Unit.INSTANCE, "unlink_google");
    }
}
