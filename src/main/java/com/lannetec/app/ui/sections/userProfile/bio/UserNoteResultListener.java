/*
 * Takes the note text from a fragment result and syncs it with the server for the shown profile.
 * An unchanged note sends nothing, an empty note sends a delete request, and any other text sends
 * an update. Each request is handed to UserManager through trackCall and then enqueued, with a
 * callback that holds the bio fragment.
 */
package com.lannetec.app.ui.sections.userProfile.bio;

import androidx.fragment.app.FragmentResultListener;

import android.os.Bundle;

import app.files.Logger;

import com.lannetec.app.api.data.notes.UserNoteRequest;
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel;

import app.api.ApiClients;

import app.cosmetics.UserManager;

import retrofit2.Call;

import app.base.BaseManager;

import callbacks.DeleteNoteCallback;

import handlers.UpdateNoteCallback;

import com.lannetec.app.api.data.notes.UserNoteResponse;

public final class UserNoteResultListener implements FragmentResultListener {
    public final UserProfileViewModel.ProfileData data;
    public final UserProfileBioFragment fragment;

    public UserNoteResultListener(UserProfileViewModel.ProfileData data, UserProfileBioFragment fragment) {
        this.data = data;
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        UserProfileViewModel.ProfileData data = this.data;
        UserProfileBioFragment fragment = this.fragment;
        // A missing "note" key counts as an empty note, so it leads to a delete request unless the
        // stored note also equals the empty string.
        String note = bundle.getString("note");
        if (note == null) {
            note = "";
        }
        String profileId = data.profile.getId();
        String storedNote = data.getPrivate().getNote();
        // Comparing with the stored note skips the request when the text did not change: stored
        // "hi" and result "hi" returns here. A null stored note never matches.
        if (note.equals(storedNote)) {
            return;
        }
        // An empty note removes the existing one
        if (note.length() == 0) {
            BaseManager userManager = UserManager.INSTANCE;
            NoteDeleteCallback onResult = new NoteDeleteCallback(fragment);
            Logger.log(UserManager.TAG, "Deleting user note for targetUserId: ".concat(profileId));
            Call<Object> call = ApiClients.notesApi.deleteUserNote(new UserNoteRequest(profileId, ""));
            // trackCall gets the call before enqueue starts the asynchronous request; the update
            // path below keeps the same order.
            userManager.trackCall(call);
            call.enqueue(new DeleteNoteCallback(profileId, 3, onResult));
            return;
        }
        BaseManager userManager = UserManager.INSTANCE;
        NoteUpdateCallback onResult = new NoteUpdateCallback(fragment);
        Logger.log(UserManager.TAG, "Updating user note for targetUserId: ".concat(profileId));
        Call<UserNoteResponse> call = ApiClients.notesApi.updateUserNote(new UserNoteRequest(profileId, note));
        userManager.trackCall(call);
        call.enqueue(new UpdateNoteCallback(profileId, 5, onResult));
    }
}
