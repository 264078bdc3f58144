package app.files

import android.view.View
import app.auth.DiscordOAuth
import com.lannetec.app.MainActivity

/**
 * Account-link buttons chosen by kind. Kind 1: settings' link-Discord button starts the Discord
 * sign-in.
 */
class DiscordLinkClickListener(@JvmField val activity: MainActivity, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> DiscordOAuth.launchDiscordOAuth(activity)
        }
    }
}
