/*
 * Turns a fetched instance into a shareable invite link and opens the system share chooser; a null
 * instance only logs the failed location and stops.
 */
package app.emoji

import android.content.Intent
import android.util.Log
import app.files.Logger
import com.lannetec.app.api.data.instances.Instance
import com.lannetec.app.core.NativeAndroidLayerApplication

class ShareInviteCallback(val location: String) : (Instance?) -> Unit {
    override fun invoke(instance: Instance?) {
        val loc = location
        if (instance == null) {
            Log.e("InviteManager", "Failed to get instance for location: $loc")
            return
        }
        val locationId = instance.secureName
        // The link is built from secureName, while displayName serves as both the share title and
        // the chooser title.
        val url = "https://invite.example/$locationId"
        val title = instance.displayName
        val sharingIntent = Intent().apply {
            action = "android.intent.action.SEND"
            putExtra("android.intent.extra.TEXT", url)
            putExtra("android.intent.extra.TITLE", title)
            type = "text/plain"
        }
        val chooser = Intent.createChooser(sharingIntent, title)
        NativeAndroidLayerApplication.instance.context.startActivity(chooser)
        Logger.info("InviteManager", "Shared invite link for location: $loc")
    }
}
