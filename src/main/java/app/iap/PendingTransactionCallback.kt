/*
 * Receives the pending transaction created for a purchase. If one exists, it is attached to the
 * product, the product is saved as JSON under "incomplete_purchase" in UserSettings, and the
 * billing flow is launched. A null transaction instead ends the purchase flow with a billing
 * result of code 6.
 */
package app.iap

import app.settings.UserSettings
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson
import com.lannetec.app.api.data.iap.PendingTransaction
import com.lannetec.app.api.data.iap.PurchasableProduct
import com.lannetec.app.MainActivity

internal class PendingTransactionCallback(
    private val product: PurchasableProduct,
    private val activity: MainActivity,
    private val details: ProductDetails,
    val src: String?
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val transaction = p1 as PendingTransaction?
        if (transaction == null) {
            val result = BillingResult.newBuilder()
                .setResponseCode(6)
                .build()
            IAPManager.cleanupPurchaseFlow(result)
            return
        }
        // Set before serializing so that the saved JSON includes the transaction.
        product.pendingTransaction = transaction
        IAPManager.instance.let {
            // Persist the product so an interrupted purchase can be resumed
            val json = Gson().toJson(product)
            UserSettings.putValue("incomplete_purchase", json, true)
        }
        val source = src
        IAPManager.instance.launchBillingFlow(activity, details, source)
    }
}
