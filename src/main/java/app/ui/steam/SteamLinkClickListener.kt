package app.ui.steam

import android.view.View
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.loginFlow.SteamAuthDialogFragment

/**
 * Settings' link-Steam button: Steam signs in through the in-app dialog, not a browser tab.
 */
class SteamLinkClickListener : View.OnClickListener {
    override fun onClick(view: View) =
        SteamAuthDialogFragment().show(NativeAndroidLayerApplication.instance.mainActivity.supportFragmentManager, "SteamOAuth")
}
