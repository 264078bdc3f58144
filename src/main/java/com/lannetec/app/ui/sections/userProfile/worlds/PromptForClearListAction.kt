/*
 * Clears a favorite world list as soon as it is invoked. It builds a result callback, logs the
 * request and enqueues deleteFavoriteGroup with the list type, name and owner id. The call is then
 * registered with the fragment.
 */
package com.lannetec.app.ui.sections.userProfile.worlds

import android.util.Log
import android.widget.Toast
import app.api.ApiClients as LanneTecApiClients
import app.auth.CurrentUserHolder
import app.analytics.amplitude.FavoriteWorldClearCallback
import com.lannetec.app.R
import java.text.MessageFormat
import app.files.Logger
import app.files.ToastUtils
import zenbetra.WorldManager

internal class PromptForClearListAction(val fragment: FavoriteWorldListEditFragment) :
    Function0<Unit> {
    override fun invoke() {
        val currentUser = CurrentUserHolder.currentUser
        // With no current user the id is sent as "".
        val ownerId: String = currentUser?.id ?: ""
        val listName: String = fragment.listName
        // FavoriteWorldClearCallback reports success or failure here. Success shows a toast and
        // dismisses the dialog. Failure shows an error and leaves the dialog open.
        val callback: (Boolean) -> Unit = { successful ->
            if (successful) {
                // Message telling that the favorites list was cleared
                val cleared = fragment.getString(2131952998)
                // titleLabel holds the title set in onViewBound, not any edited input.
                var label = fragment.core.binding?.titleLabel?.text.toString()
                // MessageFormat fills the string's placeholder with the label.
                val offerText = MessageFormat.format(
                    cleared,
                    label
                )
                ToastUtils.showToast(Toast.LENGTH_LONG, offerText)

                // Close the edit list screen.
                fragment.dismiss()
            } else {
                // The dialog stays open, so the user can retry or cancel.
                Log.e(fragment.getScreenName(), "failed to clear favorite world list", null)
                val error = fragment.getString(R.string.general_error_an_error_occured)
                ToastUtils.showToast(Toast.LENGTH_LONG, error)
            }
        }

        Logger.log(
            WorldManager.tag, "Clearing favorite world list: $listName for ownerId: $ownerId"
        )

        val clearListApiCall = LanneTecApiClients.favoritesApi.deleteFavoriteGroup(
            if (fragment.isVRCPlusList) "vrcPlusWorld" else "world",
            listName,
            ownerId
        )
        // The request runs asynchronously, and the callback fires when it completes.
        clearListApiCall.enqueue(
            FavoriteWorldClearCallback(
                callback,
                listName,
                ownerId
            )
        )

        // Register the call with the screen's cancellables.
        fragment.registerCancellable(clearListApiCall)
    }
}
