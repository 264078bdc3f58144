/*
 * Decides whether a subscription purchase may start, based on the eligibility result it receives.
 * An eligible result starts the purchase, passing the stored productId as the selected offer
 * token. An ineligible one logs a warning and shows a not-eligible toast on the main activity. A
 * null result is only logged.
 */
package app.iap

import android.util.Log
import app.callbacks2.SystemServiceLocator
import com.lannetec.app.R
import com.lannetec.app.api.data.iap.PurchasableProduct
import com.lannetec.app.api.data.subscription.SubscriptionEligibility
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity

internal class SubscriptionEligibilityCallback(
    private val activity: MainActivity,
    private val product: PurchasableProduct,
    private val productId: String?
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val eligibility = p1 as SubscriptionEligibility?
        if (eligibility != null) {
            if (eligibility.purchaseEligible) {
                IAPManager.instance.purchaseProduct(activity, product, selectedOfferToken = productId)
                return
            }
            val s = "User is not eligible to purchase this subscription! (eligible=${eligibility.purchaseEligible})"
            Log.w("IAPManager", s, null)
            val application = NativeAndroidLayerApplication.instance
            // The toast uses the app-wide main activity from AppServices, not the activity passed
            // to the constructor.
            SystemServiceLocator.showToast(NativeAndroidLayerApplication.AppServices.instance.mainActivity, R.string.subscribe_not_eligible, 1, NativeAndroidLayerApplication.AppServices.instance.mainActivity)
            return
        } else {
            Log.e("IAPManager", "Failed to check subscription eligibility, cannot proceed with purchase (SubscriptionEligibility is null)", null)
            return
        }
    }
}
