/*
 * Saves the user's profile edits when the save button is clicked, logging each click under the
 * fragment's screen name.
 */
package com.lannetec.app.ui.sections.userProfile;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.files.Logger;

public final class SaveButtonClickListener implements View.OnClickListener {
    public final /* synthetic */ UserProfileFragment fragment;

    public /* synthetic */ SaveButtonClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
                UserProfileFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Logger.log(fragment.getScreenName(), "onSaveButtonClicked()");
        // Without pending changes the click only logs. With changes, saveChanges runs and its
        // success flag is handed to onProfileSaved.
        if (fragment.getViewModel().pendingUpdate.hasChanges()) {
            fragment.getViewModel().saveChanges(success -> {
                fragment.onProfileSaved(success);
                return Unit.INSTANCE;
            });
        }
    }
}
