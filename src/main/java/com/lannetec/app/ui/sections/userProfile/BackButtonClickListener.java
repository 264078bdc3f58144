/*
 * Decides what the profile screen's back button does. On another user's profile it forwards to the
 * activity's back-press dispatcher. On the user's own profile it either asks before discarding
 * unsaved edits, reloads when editing without changes, or opens the home screen when not editing.
 */
package com.lannetec.app.ui.sections.userProfile;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.R;

import navigation.Navigator;

import app.files.ConfirmationDialogKt;

public final class BackButtonClickListener implements View.OnClickListener {
    public final /* synthetic */ UserProfileFragment fragment;
    public final /* synthetic */ UserProfileViewModel.ProfileData profileData;

    public /* synthetic */ BackButtonClickListener(UserProfileFragment fragment, UserProfileViewModel.ProfileData profileData) {
        this.fragment = fragment;
        this.profileData = profileData;
    }

    @Override
    public final void onClick(View view) {
                UserProfileFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        UserProfileViewModel.ProfileData data = this.profileData;
        Intrinsics.checkNotNullParameter(data, "$data");
        // Only the user's own profile can be in edit mode, so any other profile skips straight to
        // the plain back navigation at the end.
        if (data.profile.isSelf()) {
            if (fragment.getViewModel().editing) {
                // With pending changes the click does not leave at once but shows a confirmation
                // dialog. Confirming calls onDiscardChangesConfirmed, and cancelling does nothing
                // because its lambda only returns Unit.
                if (fragment.getViewModel().pendingUpdate.hasChanges()) {
                    String title = fragment.getString(R.string.profile_edit_discard_changes_title);
                    String message = fragment.getString(R.string.profile_edit_discard_changes_message);
                    String confirmText = fragment.getString(R.string.profile_edit_discard_changes);
                    // This string fills the dialog's cancel-button slot and, unlike the three
                    // above, is not checked for null.
                    String cancelText = fragment.getString(2131952509);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.profi…it_discard_changes_title)");
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.profi…_discard_changes_message)");
                    Intrinsics.checkNotNullExpressionValue(confirmText, "getString(R.string.profile_edit_discard_changes)");
                    ConfirmationDialogKt.showConfirmationDialog(title, message, confirmText, R.color.dark_primary_red, () -> {
                        fragment.onDiscardChangesConfirmed();
                        return Unit.INSTANCE;
                    }, cancelText, R.color.dark_primary_red, () -> Unit.INSTANCE, null);
                    return;
                }
                // Editing with no pending changes skips the dialog and just reloads the profile
                // through the view model.
                fragment.getViewModel().reload();
                return;
            }
            // When not editing, one's own profile opens the home screen with these arguments
            // instead of popping the back stack.
            Navigator.INSTANCE.openHome(3, false);
            return;
        }
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
