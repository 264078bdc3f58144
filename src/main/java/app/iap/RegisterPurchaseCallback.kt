/*
 * Acts on the server's reply to registering a purchase. A returned transaction leads to
 * acknowledging the purchase with Play billing. A null reply logs an error and ends the purchase
 * flow with no billing result, which leaves the purchase unacknowledged.
 */
package app.iap

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.lannetec.app.api.data.iap.PendingTransaction
import com.lannetec.app.api.data.iap.PurchasableProduct

internal class RegisterPurchaseCallback(
    private val purchase: Purchase,
    private val product: PurchasableProduct,
    private val result: BillingResult,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val transaction = p1 as PendingTransaction?
        if (transaction == null) {
            Log.e("IAPManager", "Failed to register the purchase with the API, leaving it unacknowledged so it can be retried", null)
            IAPManager.cleanupPurchaseFlow(null)
            return
        }
                val billingResult = result
        val purchasableProduct = product
        // Carries the product and the original billing result into the acknowledgement callback.
        val acknowledgeCallback = PurchasableProductLambda(purchasableProduct, billingResult)
        IAPManager.acknowledgePurchase(purchase, acknowledgeCallback)
    }
}
