package app.iap

import app.files.Logger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/**
 * The store's purchases for IAPManager.reconcilePurchases: each is logged and the list passed on;
 * a failed query passes null (unlike an empty list).
 */
class PurchasesQueryCallback(private val callback: (List<Purchase>?) -> Unit) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, list: List<Purchase>) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            for (purchase in list) {
                Logger.log("IAPManager", "Found purchase for " + purchase.products.firstOrNull() + " (state: " + purchase.purchaseState + ", acknowledged: " + purchase.isAcknowledged + ")")
            }
            callback(list)
        } else {
            Logger.logError("Failed to get purchases: ", billingResult.debugMessage, "message", "IAPManager", null)
            callback(null)
        }
    }
}
