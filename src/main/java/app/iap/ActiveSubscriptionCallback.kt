/*
 * Maps the store's subscription query for the listener: active purchases go to an API check,
 * inactive or missing ones give false, and a non-OK store code gives null.
 */
package app.iap

import app.files.Logger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import subscription.ApiClient

/**
 * The store's answer to the subscription query of IAPManager.checkActiveSubscription: a purchased
 * and acknowledged subscription is checked against the API's subscriptions (SubscriptionMatchLambda);
 * anything else reports false; a failed query reports null.
 */
class ActiveSubscriptionCallback(private val listener: (Boolean?) -> Unit) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(result: BillingResult, list: List<Purchase>) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            if (list.isNotEmpty()) {
                // Each purchase is handled separately, so the listener can hear more than once per
                // query. With one active and one unacknowledged purchase, the inactive one reports
                // false at once while the active one starts an API match request.
                for (purchase in list) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged) {
                        Logger.log("IAPManager", "User has an active subscription to " + purchase.products[0] + " with purchase token: " + purchase.purchaseToken)
                        ApiClient.shared.request(SubscriptionMatchLambda(listener, purchase))
                    } else {
                        Logger.log("IAPManager", "User does not have an active subscription")
                        listener(false)
                    }
                }
            } else {
                Logger.log("IAPManager", "User has no active subscriptions")
                listener(false)
            }
        } else {
            // With this prefix, the log line reads "Failed to get purchases: " followed by the
            // store's debug text, with no throwable.
            Logger.logError("Failed to get purchases: ", result.debugMessage, "message", "IAPManager", null)
            listener(null)
        }
    }
}
