/*
 * Receives the result of registering a Play purchase. A null PendingTransaction logs a retry
 * notice and runs onComplete at once. A non-null one acknowledges the purchase, and
 * PurchaseCompleteLambda runs onComplete afterwards.
 */
package app.iap

import android.util.Log
import com.android.billingclient.api.Purchase
import com.lannetec.app.api.data.iap.PendingTransaction
import com.lannetec.app.api.data.iap.Product

class RegisterPurchaseLambda(val purchase: Purchase, val onComplete: RetryAcknowledgeAction, val product: Product) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val pendingTransaction = p1 as PendingTransaction?
        if (pendingTransaction == null) {
            Log.e("IAPManager", "Failed to register purchase ${purchase.orderId}, it will be retried")
            onComplete()
            return
        }
        IAPManager.acknowledgePurchase(purchase, PurchaseCompleteLambda(product, onComplete))
    }
}
