/*
 * Checks with the API whether the current user may buy a subscription option before any purchase
 * starts. onClick tracks an analytics event with the price, product and currency. It then builds
 * the eligibility call for the user and product ids, registers it with IAPManager and enqueues it.
 * SubscriptionEligibilityCallback, wrapped in ResultCallback, gets the answer along with the
 * activity, product and offer token.
 */
package purchase

import analytics.AmplitudeWrapper
import app.api.ApiClients
import app.auth.CurrentUserHolder
import app.files.Logger
import app.iap.IAPManager
import app.iap.SubscriptionEligibilityCallback
import android.view.View
import callbacks.ResultCallback
import com.lannetec.app.MainActivity
import com.lannetec.app.api.data.iap.PurchasableProduct
import com.lannetec.app.api.data.subscription.SubscriptionEligibility

/**
 * A subscription option of the subscription sheet: asks the API whether the user may buy this
 * subscription; SubscriptionEligibilityCallback starts the store purchase (with the offer token)
 * only when eligible.
 */
class PurchaseClickListener(
    private val product: PurchasableProduct,
    private val priceString: String?,
    private val currencyUnit: String,
    private val activity: MainActivity,
    private val offerToken: String?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AmplitudeWrapper.trackEvent(61, mapOf(
            AmplitudeWrapper.EventProperty.SUBSCRIPTIONSTORE to "gplay",
            AmplitudeWrapper.EventProperty.PRICE to priceString,
            AmplitudeWrapper.EventProperty.PRODUCT_ID to product.productDetails.productId,
            AmplitudeWrapper.EventProperty.LOCAL_CURRENCY_TYPE to currencyUnit))
        // With no signed-in user the id is an empty string, and the check is still sent.
        val userId = CurrentUserHolder.currentUser?.id ?: ""
        Logger.debug("IAPManager", "Checking eligibility for subscription purchase: userId=$userId, subscriptionId=${product.product.id}")
        val call = ApiClients.subscriptionApi.getSubscriptionEligibility(userId, product.product.id)
        IAPManager.instance.register(call)
        call.enqueue(ResultCallback<SubscriptionEligibility>(SubscriptionEligibilityCallback(activity, product, offerToken)))
    }
}
