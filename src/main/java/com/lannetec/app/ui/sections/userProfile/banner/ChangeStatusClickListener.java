package com.lannetec.app.ui.sections.userProfile.banner;

import android.os.Bundle;
import android.view.View;

import ca.l_2;

import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel;
import com.lannetec.app.ui.sections.userProfile.status.UserProfileChangeStatusFragment;

import java.util.ArrayList;

import users.UserStatus;

import app.files.Logger;

/**
 * Opens the status change dialog. Clicks on another user's profile are ignored.
 */
public final class ChangeStatusClickListener implements View.OnClickListener {
    public final /* synthetic */ UserProfileBannerFragment fragment;
    public final /* synthetic */ UserProfileViewModel.ProfileData profileData;

    public /* synthetic */ ChangeStatusClickListener(UserProfileBannerFragment fragment, UserProfileViewModel.ProfileData profileData) {
        this.fragment = fragment;
        this.profileData = profileData;
    }

    @Override
    public final void onClick(View view) {
        UserProfileBannerFragment.Companion companion = UserProfileBannerFragment.Companion;
        UserProfileBannerFragment fragment = this.fragment;
        l_2.e(fragment, "this$0");
        UserProfileViewModel.ProfileData data = this.profileData;
        l_2.e(data, "$data");
        if (data.profile.isSelf()) {
            Logger.log(fragment.screenName, "openChangeStatusMenu()");
            // Guarded by the "change_status" tag, the same tag the dialog is attached with at the
            // end.
            if (fragment.F().B("change_status") == null) {
                // An unsaved status change takes priority over the saved status. Both can be null,
                // and null then matches no type below.
                String currentStatus = fragment.getViewModel().pendingUpdate.changes.getStatus();
                String savedDescription = null;
                if (currentStatus == null) {
                    UserProfileViewModel.ProfileData profileData2 = fragment.getViewModel().profileData;
                    currentStatus = profileData2 != null ? profileData2.user.getStatus() : null;
                }
                // Match the status string to a known status, falling back to NONE.
                UserStatus.Type[] statuses = UserStatus.Type.values();
                int length = statuses.length;
                UserStatus.Type status = null;
                for (int i = 0; i < length; i++) {
                    // The comparison ignores case, so strings that differ only in letter case
                    // match. A null or unrecognised status matches nothing and ends up as NONE.
                    if (statuses[i].value.equalsIgnoreCase(currentStatus)) {
                        status = statuses[i];
                        break;
                    }
                }
                if (status == null) {
                    status = UserStatus.Type.NONE;
                }
                // The description follows the same order: pending change, then the saved value,
                // then an empty string. The bundle therefore never receives a null description.
                String statusDescription = fragment.getViewModel().pendingUpdate.changes.getStatusDescription();
                if (statusDescription == null) {
                    UserProfileViewModel.ProfileData profileData3 = fragment.getViewModel().profileData;
                    if (profileData3 != null) {
                        savedDescription = profileData3.user.getStatusDescription();
                    }
                    if (savedDescription != null) {
                        statusDescription = savedDescription;
                    } else {
                        statusDescription = "";
                    }
                }
                UserProfileChangeStatusFragment.Companion changeStatusCompanion = UserProfileChangeStatusFragment.Companion;
                ArrayList<String> statusHistory = data.user.getStatusHistory();
                // A missing history is replaced by an empty list, so the dialog always gets a
                // list.
                ArrayList<String> list = statusHistory == null ? new ArrayList<>() : statusHistory;
                UserProfileBannerFragment$openChangeStatusMenu$userProfileChangeStatusFragment$1 callback = new UserProfileBannerFragment$openChangeStatusMenu$userProfileChangeStatusFragment$1(fragment);
                changeStatusCompanion.getClass();
                UserProfileChangeStatusFragment userProfileChangeStatusFragment = new UserProfileChangeStatusFragment(callback);
                Bundle bundle = new Bundle();
                // This passes the normalised type's value, not the raw string. An unrecognised
                // status reaches the dialog as NONE's value.
                bundle.putString("currentStatus", status.value);
                bundle.putString("currentStatusDescription", statusDescription);
                bundle.putStringArrayList("currentStatusHistory", list);
                userProfileChangeStatusFragment.p0(bundle);
                userProfileChangeStatusFragment.A0(fragment.F(), "change_status");
            }
        }
    }
}
