package com.lannetec.app.ui.sections.userProfile.bio

import android.util.Log

class NoteDeleteCallback(
    private val fragment: UserProfileBioFragment,
) : ((Boolean) -> Unit) {

    /**
     * Success reloads the profile so the note section redraws. Failure is only logged.
     */
    override fun invoke(isDeleted: Boolean) {
        // 1. Check if the note is deleted
        if (isDeleted) {
            // 2. Load the profile
            fragment.viewModel.loadProfile()
        } else {
            Log.e(fragment.getScreenName(), "Failed to delete user note", null)
        }
    }
}
