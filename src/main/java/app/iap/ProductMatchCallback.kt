/*
 * Continues finishing an existing Play purchase after it has been matched to a server product.
 * With a match, it registers the purchase token at that product's endpoint. Without one, it logs
 * the failure and runs the counter action at once.
 */
package app.iap

import android.util.Log
import app.auth.CurrentUserHolder
import app.files.Logger
import com.android.billingclient.api.Purchase
import com.lannetec.app.api.data.iap.CreateOrUpdateProduct
import com.lannetec.app.api.data.iap.Product

internal class ProductMatchCallback(
    private val purchase: Purchase,
    private val action: DecrementCounterAction
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val product = p1 as Product?
        if (product == null) {
            val products = purchase.products
            val s = "Could not match purchase " + products.firstOrNull() + " to a LanneTec product, unable to finish it"
            Log.e("IAPManager", s, null)
            // Still decrements the shared counter, so an unmatched purchase cannot keep the
            // reconcile flag set.
            action.invoke()
            return
        }
        val manager = IAPManager.instance
        // Wraps the same counter action for the registration callback to run.
        val retryAction = RetryAcknowledgeAction(action = action)
        Logger.info("IAPManager", "Registering purchase ${purchase.orderId} with LanneTec")
        val endpoint = product.endpoint
        val userId = CurrentUserHolder.currentUser?.id
        val currentUserId = CurrentUserHolder.currentUser?.id
        val id = product.id
        val purchaseToken = purchase.purchaseToken
        manager.createOrUpdateProduct(endpoint, CreateOrUpdateProduct(userId, currentUserId, id, purchaseToken), RegisterPurchaseLambda(purchase, retryAction, product))
    }
}
