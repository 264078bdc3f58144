/*
 * Decides whether a Play purchase stands for an active subscription, given a nullable list of API
 * subscriptions. It reports one Boolean to callback. A subscription whose purchase token matches
 * decides by its status. Without a match, any non-empty list still counts as subscribed.
 */
package app.iap

import app.files.Logger
import app.init.PlatformHelper
import com.android.billingclient.api.Purchase
import com.lannetec.app.api.data.subscription.Subscription

class SubscriptionMatchLambda(public val callback: (Boolean) -> Unit, public val purchase: Purchase) : (Any?) -> Unit  {

    override fun invoke(p1: Any?) {
        var match: Subscription? = null;
        var subscriptions = p1 as ArrayList<Subscription>?;

        if (subscriptions != null) {
            // The first subscription with an equal purchase token wins. Entries with no vendorData
            // never match, because the null token differs from the purchase's token.
            for (subscription in subscriptions) {
                if (purchase.purchaseToken == subscription.vendorData?.purchaseToken) {
                    match = subscription;
                    break;
                }
            }
        }

        if (match != null) {
            // Only the status "active" yields true. "canceled" and every other status yield false.
            if (match.status == "active") {
                PlatformHelper.logMessage("Google Play user already has an active subscription to ", match.id, "IAPManager");
                callback.invoke(true);
            } else if (match.status == "canceled") {
                PlatformHelper.logMessage("Google Play user has a canceled subscription to ", match.id, "IAPManager");
                callback.invoke(false);
            } else {
                PlatformHelper.logMessage("Google Play user has an subscription state to ", match.id, "IAPManager");
                callback.invoke(false);
            }
            return;
        }

        // This point is reached only without a token match. For example, one subscription with a
        // different token gives true, while a null or empty list gives false.
        if (subscriptions != null && !subscriptions.isEmpty()) {
            Logger.info("IAPManager", "User has an active subscription, but we couldn't find it in the VRC API");
            callback.invoke(true)
            return;
        }

        Logger.info("IAPManager", "Found no matches, and user has no subscriptions in the VRC API");
        callback.invoke(false)
    }
}
