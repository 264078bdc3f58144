package app.iap

import app.auth.CurrentUserHolder
import app.files.Logger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.lannetec.app.api.data.iap.CreateOrUpdateProduct

/**
 * The store's answer to the purchase flow of IAPManager.launchBillingFlow (the billing client's
 * purchases listener). A purchased product is registered with the API (its pending transaction
 * updated, or a transaction created at the product's endpoint) and then acknowledged through
 * RegisterPurchaseCallback. A cancelled or failed flow, or a payment still pending, grants nothing
 * and ends through cleanupPurchaseFlow.
 */
class PurchasesUpdatedCallback : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        val pending = IAPManager.pendingPurchase
        val purchase = purchases?.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (result.responseCode != BillingClient.BillingResponseCode.OK || pending == null || purchase == null) {
            Logger.i("IAPManager", "Purchase flow ended without a purchase: " + result.responseCode + " " + result.debugMessage)
            IAPManager.cleanupPurchaseFlow(if (result.responseCode == BillingClient.BillingResponseCode.OK) null else result)
            return
        }
        val userId = CurrentUserHolder.getCurrentUser()?.id
        val request = CreateOrUpdateProduct(userId, userId, pending.product.id, purchase.purchaseToken)
        val register = RegisterPurchaseCallback(purchase, pending, result)
        val transaction = pending.pendingTransaction
        if (transaction != null) {
            IAPManager.instance.updatePendingTransaction(transaction.id, request) { updated -> register(if (updated == true) transaction else null) }
        } else {
            IAPManager.instance.createOrUpdateProduct(pending.product.endpoint, request, register)
        }
    }
}
