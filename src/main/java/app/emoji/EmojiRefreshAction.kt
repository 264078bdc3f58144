/*
 * Parameterless action that asks IAPManager to check for an active subscription, using the main
 * activity.
 */
package app.emoji

import app.iap.IAPManager
import com.lannetec.app.core.NativeAndroidLayerApplication

object EmojiRefreshAction : () -> Unit {
    override fun invoke() {
        IAPManager.checkActiveSubscription(
            NativeAndroidLayerApplication.getInstance().mainActivity
        )
    }
}
