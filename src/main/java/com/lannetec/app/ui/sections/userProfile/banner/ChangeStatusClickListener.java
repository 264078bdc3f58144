/*
 * Opens the change-status dialog when the user taps the status on their own profile banner. It
 * resolves the current status and description, preferring unsaved edits over the saved profile. It
 * then matches the status against the known statuses and passes the result with the status history
 * to UserProfileChangeStatusFragment as arguments. A ChangeStatusMenuCallback bound to the banner
 * fragment receives the dialog's outcome.
 */
package com.lannetec.app.ui.sections.userProfile.banner;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel;
import com.lannetec.app.ui.sections.userProfile.status.UserProfileChangeStatusFragment;

import java.util.ArrayList;

import app.cosmetics.UserStatusDialog;

import app.files.Logger;

public final class ChangeStatusClickListener implements View.OnClickListener {
    public final /* synthetic */ UserProfileBannerFragment fragment;
    public final /* synthetic */ UserProfileViewModel.ProfileData profileData;

    public /* synthetic */ ChangeStatusClickListener(UserProfileBannerFragment fragment, UserProfileViewModel.ProfileData profileData) {
        this.fragment = fragment;
        this.profileData = profileData;
    }

    @Override
    public final void onClick(View view) {
        UserProfileBannerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        UserProfileViewModel.ProfileData data = this.profileData;
        Intrinsics.checkNotNullParameter(data, "$data");
        // Clicks on another user's banner do nothing at all.
        if (data.profile.isSelf()) {
            Logger.log(fragment.getScreenName(), "openChangeStatusMenu()");
            // The dialog's tag is checked first, so a second click while the dialog is already
            // showing does not open a duplicate.
            if (fragment.getChildFragmentManager().findFragmentByTag("change_status") == null) {
                // The status is taken from the pending edit first, then from the saved profile. If
                // neither has one, it stays null.
                String currentStatus = fragment.getViewModel().pendingUpdate.getUser().getStatus();
                String savedDescription = null;
                if (currentStatus == null) {
                    UserProfileViewModel.ProfileData savedProfile = fragment.getViewModel().profileData;
                    currentStatus = savedProfile != null ? savedProfile.user.getStatus() : null;
                }
                // Match the status string to a known status, falling back to NONE.
                UserStatusDialog.Status[] statuses = UserStatusDialog.Status.values();
                int length = statuses.length;
                UserStatusDialog.Status status = null;
                // Matching ignores case, and equalsIgnoreCase returns false for null, so a missing
                // status matches nothing and drops to the fallback below.
                for (int i = 0; i < length; i++) {
                    if (statuses[i].getValue().equalsIgnoreCase(currentStatus)) {
                        status = statuses[i];
                        break;
                    }
                }
                // A status that matched no known value, or was absent, becomes OFFLINE.
                if (status == null) {
                    status = UserStatusDialog.Status.OFFLINE;
                }
                // The description follows the same order as the status: pending edit, then saved
                // profile, then the empty string, so the bundle never receives a null description.
                String statusDescription = fragment.getViewModel().pendingUpdate.getUser().getStatusDescription();
                if (statusDescription == null) {
                    UserProfileViewModel.ProfileData savedProfile = fragment.getViewModel().profileData;
                    if (savedProfile != null) {
                        savedDescription = savedProfile.user.getStatusDescription();
                    }
                    if (savedDescription != null) {
                        statusDescription = savedDescription;
                    } else {
                        statusDescription = "";
                    }
                }
                // The history comes from the data captured when the listener was created, not from
                // the view model, and a null history is replaced by an empty list.
                ArrayList<String> statusHistory = data.user.getStatusHistory();
                ArrayList<String> list = statusHistory == null ? new ArrayList<>() : statusHistory;
                ChangeStatusMenuCallback callback = new ChangeStatusMenuCallback(fragment);
                UserProfileChangeStatusFragment userProfileChangeStatusFragment = new UserProfileChangeStatusFragment(callback);
                Bundle bundle = new Bundle();
                // The matched status's own value is stored, not the raw string read above. For
                // example, a differently cased match is passed on in the enum's form.
                bundle.putString("currentStatus", status.getValue());
                bundle.putString("currentStatusDescription", statusDescription);
                bundle.putStringArrayList("currentStatusHistory", list);
                userProfileChangeStatusFragment.setArguments(bundle);
                // The dialog is shown under the same tag that the check above looks for, which is
                // what makes that duplicate guard work.
                userProfileChangeStatusFragment.show(fragment.getChildFragmentManager(), "change_status");
            }
        }
    }
}
