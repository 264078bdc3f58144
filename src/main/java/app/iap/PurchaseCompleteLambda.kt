/*
 * Handles the Boolean outcome of acknowledging a purchase. On success it removes the stored
 * incomplete_purchase setting. It then dispatches the product to IAPManager and runs onComplete,
 * in that order.
 */
package app.iap

import com.lannetec.app.api.data.iap.Product
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.iap.vrcplus.PurchaseVRCPlusWelcome
import app.settings.UserSettings
import subscription.ApiClient
import subscription.ActiveRetryHandler
import app.events.SwitchingResultCallback

class PurchaseCompleteLambda(val product: Product, val onComplete: RetryAcknowledgeAction) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val success = p1 as Boolean
        if (success) {
            UserSettings.remove("incomplete_purchase", true)
        }
        // Subscription products enqueue the ApiClient request and show the welcome dialog. This
        // check does not depend on success.
        if (product.productType == "subscription") {
            ApiClient.getInstance().enqueue(SwitchingResultCallback(2, ActiveRetryHandler(5)))
            PurchaseVRCPlusWelcome().show(NativeAndroidLayerApplication.getInstance().getCurrentActivity().supportFragmentManager, "purchase_vrcplus_welcome")
        }
        IAPManager.dispatchPurchaseResult(product, true)
        onComplete()
    }
}
