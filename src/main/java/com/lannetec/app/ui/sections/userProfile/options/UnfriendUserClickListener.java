/*
 * Confirms and performs unfriending the profile shown in the options fragment. A click dismisses
 * the fragment, reads its user id and display name, and logs the prompt. It then shows a
 * confirmation dialog whose message names the user. Confirming starts a MultiTask with the user id
 * and an UnfriendToggleCallback bound to the fragment; cancelling does nothing.
 */
package com.lannetec.app.ui.sections.userProfile.options;

import kotlin.Unit;
import com.lannetec.app.R;

import app.files.ConfirmationDialogKt;
import app.files.Logger;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.core.NativeAndroidLayerApplication;

import app.cosmetics.UserManager;

import shop.MultiTask;

import java.text.MessageFormat;

public final class UnfriendUserClickListener implements View.OnClickListener {
    public final UserProfileOptionsFragment fragment;

    public UnfriendUserClickListener(UserProfileOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        UserProfileOptionsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
        String userId = fragment.userId;
        if (userId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userId");
            throw null;
        }
        String displayName = fragment.displayName;
        if (displayName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("displayName");
            throw null;
        }
        // The callback is built before the dialog so that the confirm lambda can capture it along
        // with userId.
        UnfriendToggleCallback callback = new UnfriendToggleCallback(fragment);
        Logger.info(UserManager.TAG, "Unfriend user prompt for userId: ".concat(userId));
        // Strings come from the application context rather than from the fragment, which was
        // dismissed above.
        Context context = NativeAndroidLayerApplication.ApplicationAccessor.getInstance().getAppContext();
        String messageTemplate = context.getString(2131952909);
        Intrinsics.checkNotNullExpressionValue(messageTemplate, "context.getString(R.stri…ant_to_unfriend_username)");
        // MessageFormat fills the template's {0} with the display name. For example, "Unfriend
        // {0}?" with "Sam" becomes "Unfriend Sam?". A single quote in a template starts a quoted
        // section, so literal apostrophes there must be doubled.
        String formattedMessage = MessageFormat.format(messageTemplate, displayName);
        String title = context.getString(2131952914);
        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri…ers_friend_unfriend_user)");
        Intrinsics.checkNotNullExpressionValue(formattedMessage, "formattedMessage");
        String confirmText = context.getString(2131952040);
        Intrinsics.checkNotNullExpressionValue(confirmText, "context.getString(R.string.general_yes)");
        ConfirmationDialogKt.showConfirmationDialog(title, formattedMessage, confirmText, R.color.dark_primary_red, () -> {
            // The task is created and invoked only inside this lambda, so nothing is sent unless
            // the dialog runs it.
            new MultiTask(userId, callback).invoke();
            return Unit.INSTANCE;
        }, context.getString(2131951983), R.color.dark_primary_red, () -> Unit.INSTANCE, "unfriend");
    }
}
