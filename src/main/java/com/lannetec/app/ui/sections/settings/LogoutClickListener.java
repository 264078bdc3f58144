/*
 * Asks the user to confirm logging out, and on confirm runs the shared ConfirmLogoutAction
 * singleton. All dialog strings are looked up through the main activity taken from the application
 * accessor, not through the fragment. The fragment is used here only for the null check.
 */
package com.lannetec.app.ui.sections.settings;

import app.files.ConfirmationDialogKt;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.R;
import com.lannetec.app.core.NativeAndroidLayerApplication;

public final class LogoutClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public LogoutClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // getMainActivity must return an activity here, because the getString calls that follow
        // would throw on null.
        Context context = NativeAndroidLayerApplication.ApplicationAccessor.getInstance().getMainActivity();
        String title = context.getString(R.string.logout_log_out);
        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.logout_log_out)");
        String message = context.getString(R.string.logout_are_you_sure_you_want_to_logout);
        Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri…_sure_you_want_to_logout)");
        // The title and the confirm button both use logout_log_out.
        String positiveButtonText = context.getString(R.string.logout_log_out);
        Intrinsics.checkNotNullExpressionValue(positiveButtonText, "context.getString(R.string.logout_log_out)");
        String negativeButtonText = context.getString(R.string.general_cancel);
        // Cancel runs a lambda that only returns Unit, and "logout" is passed as the last
        // argument.
        ConfirmationDialogKt.showConfirmationDialog(title, message, positiveButtonText, R.color.dark_primary_red, ConfirmLogoutAction.INSTANCE, negativeButtonText, R.color.dark_primary_red, () -> kotlin.Unit.INSTANCE, "logout");
    }
}
