/*
 * Asks for confirmation before a link from a user's profile bio is opened. The fragment supplies
 * the title, message and button labels, and the link is placed into the message. On confirm, a
 * UserLinkOpener built from the fragment, the link and the profile id runs; on cancel,
 * UserLinkNoOp runs.
 */
package com.lannetec.app.ui.sections.userProfile.bio;

import app.files.ConfirmationDialogKt;

import android.view.View;

import com.lannetec.app.R;
import com.lannetec.app.ui.baseClasses.AppScreen;
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel;

import java.text.MessageFormat;

public final class UserLinkClickListener implements View.OnClickListener {
    public final UserProfileBioFragment fragment;
    public final String link;
    public final UserProfileViewModel.ProfileData data;

    public UserLinkClickListener(UserProfileBioFragment fragment, String link, UserProfileViewModel.ProfileData data) {
        this.fragment = fragment;
        this.link = link;
        this.data = data;
    }

    @Override
    public final void onClick(View it) {
        UserProfileBioFragment fragment = this.fragment;
        String uri = this.link;
        String profileId = this.data.profile.getId();
        String mfmTitle = fragment.getString(R.string.profile_link_confirmation_title);
        String mfmMessage = fragment.getString(R.string.profile_link_confirmation_message);
        // MessageFormat fills the {0} slot of the message with the link, so a message "Open {0}?"
        // with the link "abc" becomes "Open abc?".
        String txtConfirm = MessageFormat.format(mfmMessage, uri);
        String txt = fragment.getString(R.string.profile_open_link);
        UserLinkOpener onButtonLink = new UserLinkOpener(fragment, uri, profileId);
        String text = AppScreen.DefaultImpls.findMainActivity(fragment).getString(R.string.general_cancel);
        UserLinkNoOp onCancel = UserLinkNoOp.INSTANCE;
        // Both buttons use the same red color, and the last argument is a fixed name for this
        // dialog.
        ConfirmationDialogKt.showConfirmationDialog(mfmTitle, txtConfirm, txt, R.color.dark_primary_red, onButtonLink, text, R.color.dark_primary_red, onCancel, "user_profile_bio_link_confirmation_dialog");
    }
}
