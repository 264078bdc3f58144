package app.ui.clicks3

import android.os.Bundle
import android.view.View
import analytics.AmplitudeWrapper
import app.auth.GoogleOneTapLauncher
import app.helpers.openCustomTab
import app.settings.UserSettings
import com.lannetec.app.api.data.health.VRCHealth
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.root.RootLayoutLoginPromptFragment
import com.lannetec.app.ui.sections.shop.ShelfFragment
import com.lannetec.app.ui.sections.shop.ShopItemData
import com.lannetec.app.ui.sections.shop.ShopListAdapter
import navigation.Navigator

/**
 * One listener serves several screens' buttons. `kind` picks the action, and `payload` and `target`
 * must be the types that branch casts to, or the cast throws. The two-argument form is kind 1.
 */
class DialogActionClickListener(@JvmField val payload: Any?, @JvmField val kind: Int, @JvmField val target: Any) :
    View.OnClickListener {
    constructor(target: RootLayoutLoginPromptFragment, worldId: String?) : this(worldId, 1, target)

    override fun onClick(view: View) {
        when (kind) {
            // The login prompt's Google button: keeps the world to join after signing in (a null
            // world id drops a stored one), then starts the one-tap sign-in; the prompt closes.
            1 -> {
                if (payload == null) {
                    UserSettings.remove("autoJoinWorldAfterLogin", true)
                } else {
                    UserSettings.putValue("autoJoinWorldAfterLogin", payload, true)
                }
                AmplitudeWrapper.trackEvent(79, mapOf(AmplitudeWrapper.EventProperty.ACCOUNTTYPE to "google"))
                GoogleOneTapLauncher.startOneTapSignIn()
                (target as RootLayoutLoginPromptFragment).dismiss()
            }
            // Settings' status link: the status page the health answer names.
            2 -> (payload as VRCHealth).page?.url?.let { NativeAndroidLayerApplication.instance.mainActivity.openCustomTab(it) }
            // A shop banner: opens its shelf with the adapter's store's listings.
            3 -> {
                val shelfFragment = ShelfFragment()
                shelfFragment.arguments = Bundle().apply {
                    putParcelable(ShelfFragment.ARG_SHELF, (payload as ShopItemData.Banner).shelf)
                    putString(ShelfFragment.ARG_STORE_ID, (target as ShopListAdapter).storeId)
                }
                Navigator.navigateTo(shelfFragment)
            }
        }
    }
}
