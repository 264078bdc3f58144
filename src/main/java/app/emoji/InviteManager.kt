package app.emoji

import android.os.Bundle
import app.base.BaseManager
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.invites.InviteMessage

/**
 * Manager for invite operations
 */
object InviteManager : BaseManager() {
    const val TAG = "InviteManager"
    
    /**
     * Show the invite message dialog for the given type, title and id
     */
    fun showInviteDialog(type: String?, displayName: String?, location: String?) {
        // context must provide a supportFragmentManager for the dialog to attach to.
        val mainActivity = NativeAndroidLayerApplication.instance.context
        val fm = mainActivity.supportFragmentManager
        val dialog = InviteMessage()
        // displayName is stored under "title" and location under "id". These keys must match what
        // InviteMessage reads.
        val bundle = Bundle().apply {
            putString("type", type)
            putString("title", displayName)
            putString("id", location)
        }
        dialog.arguments = bundle
        dialog.show(fm, null)
    }
}
