/*
 * Reloads the profile through the fragment's shared view model when a note update returns a
 * non-null response, and logs an error under the screen name when it is null.
 */
package com.lannetec.app.ui.sections.userProfile.bio

import android.util.Log
import com.lannetec.app.api.data.notes.UserNoteResponse

class NoteUpdateCallback(
    private val fragment: UserProfileBioFragment,
) : ((UserNoteResponse?) -> Unit) {

    override fun invoke(response: UserNoteResponse?) {
        // 1. Check if the note is updated
        if (response != null) {
            // 2. Load the profile
            fragment.viewModel.loadProfile()
        } else {
            Log.e(fragment.getScreenName(), "Failed to update user note", null)
        }
    }
}
