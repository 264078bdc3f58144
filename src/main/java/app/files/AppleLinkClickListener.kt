package app.files

import android.view.View
import app.auth.CurrentUserHolder
import app.helpers.openCustomTab
import com.lannetec.app.MainActivity

/**
 * Account-link buttons chosen by kind. Kind 1: settings' link-Apple button records the pending
 * provider, as at sign-in, and opens the Apple sign-in page in a tab.
 */
class AppleLinkClickListener(@JvmField val activity: MainActivity, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                CurrentUserHolder.setProvider("apple")
                activity.openCustomTab("https://login.example/home/apple/auth/mobile")
            }
        }
    }
}
