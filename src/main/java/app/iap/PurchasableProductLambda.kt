/*
 * Handles a Boolean result for a purchasable product; a null argument throws on the cast. If the
 * product has no tokenInfo, it enqueues a SwitchingResultCallback on ApiClient and shows the
 * welcome dialog.
 */
package app.iap

import com.android.billingclient.api.BillingResult
import com.lannetec.app.api.data.iap.PurchasableProduct
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.iap.vrcplus.PurchaseVRCPlusWelcome
import subscription.ApiClient
import subscription.ActiveRetryHandler
import app.events.SwitchingResultCallback

class PurchasableProductLambda(val product: PurchasableProduct, val result: BillingResult) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val registered = p1 as Boolean;
        if (product.product.tokenInfo == null) {
            ApiClient.getInstance().enqueue(SwitchingResultCallback(2, ActiveRetryHandler(5)));
            PurchaseVRCPlusWelcome().show(NativeAndroidLayerApplication.getInstance().getCurrentActivity().supportFragmentManager, "purchase_vrcplus_welcome");
        }
        // The purchase flow is cleaned up with the stored BillingResult whether or not the dialog
        // was shown.
        IAPManager.cleanupPurchaseFlow(result)
    }
}
