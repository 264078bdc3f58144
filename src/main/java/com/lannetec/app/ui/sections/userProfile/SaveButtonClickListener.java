package com.lannetec.app.ui.sections.userProfile;

import android.view.View;

import ca.l_2;

import app.files.Logger;

public final class SaveButtonClickListener implements View.OnClickListener {
    public final /* synthetic */ UserProfileFragment fragment;

    public /* synthetic */ SaveButtonClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        UserProfileFragment.Companion companion = UserProfileFragment.Companion;
        UserProfileFragment fragment = this.fragment;
        l_2.e(fragment, "this$0");
        Logger.log(fragment.screenName, "onSaveButtonClicked()");
        // With no pending changes the click does nothing. No save request is made and the callback
        // is never created.
        if (fragment.getViewModel().pendingUpdate.hasChanges()) {
            fragment.getViewModel().saveChanges(new UserProfileFragment$onSaveButtonClicked$1(fragment));
        }
    }
}
