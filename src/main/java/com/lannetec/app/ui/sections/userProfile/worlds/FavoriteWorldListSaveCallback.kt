/*
 * Handles the response to saving list changes. It logs the message, shows a confirmation toast
 * only when a response is present and then dismisses the edit dialog either way.
 */
package com.lannetec.app.ui.sections.userProfile.worlds

import android.widget.Toast
import com.lannetec.app.R
import com.lannetec.app.api.data.shared.GenericResponse
import app.files.Logger
import app.files.ToastUtils

internal class FavoriteWorldListSaveCallback(val fragment: FavoriteWorldListEditFragment) :
    Function1<GenericResponse?, Unit> {
    override fun invoke(response: GenericResponse?) {
        Logger.log(fragment.getScreenName(), "Response: " + response?.message)

        // A null response skips the toast but still reaches the dismiss below.
        response?.let {
            val saved = fragment.getString(R.string.worlds_favorites_changes_saved)
            ToastUtils.showToast(Toast.LENGTH_LONG, saved)
        }

        // Close the edit list screen.
        fragment.dismiss()
    }
}
