/*
 * Handles a failed Discord friend load: logs the error, shows an OK-only dialog on the main
 * activity, and reports false to the friends-loaded callback.
 */
package app.emoji

import android.util.Log
import app.files.showConfirmationDialog
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication

class DiscordAuthErrorHandler(
    private val payload: DiscordFriendsLoadedCallback
) : (Int?) -> Unit {
    override fun invoke(p1: Int?) {
        Log.e(FriendManager.TAG, "Discord access token is invalid, cannot get Discord friends", null)

        val context = NativeAndroidLayerApplication.getInstance().mainActivity
        showConfirmationDialog(
            // title: Discord authorization failed
            context.getString(2131952889),
            // message: sign back in with Discord
            context.getString(2131952891),
            context.getString(R.string.general_ok)
        )
        // The Int argument is ignored, and the callback always gets false here.
        payload(false)
    }
}
