package subscription

import android.util.Log
import com.lannetec.app.api.data.subscription.Subscription
import logging.Logger

class ApiClient {
    class SubscriptionCallback(
        private val callback: (ArrayList<Subscription>?) -> Unit
    ) : Sa.f_2<ArrayList<Subscription>> {
        /**
         * A transport failure reports null, which callers handle apart from an empty list.
         */
        override fun i(call: Sa.d_2<ArrayList<Subscription>>, e: Throwable) {
            Log.e(tag, "Failed to get user subscription: ${e.message}", e)
            callback(null)
        }

        override fun o(call: Sa.d_2<ArrayList<Subscription>>, response: Sa.z_2<ArrayList<Subscription>>) {
            if (response.a.e()) {
                // A missing body counts as empty. Boolean sort keys put false first: Admin, other,
                // GooglePlay become GooglePlay, other, Admin; ties keep server order.
                val subscriptions = response.b ?: ArrayList()

                // Google Play first, Admin store last
                cachedSubscriptions = subscriptions.filter(Subscription::active).sortedWith(
                    compareBy<Subscription>(NonGooglePlayFilter, AdminStoreFilter)
                )
                val count = cachedSubscriptions.size

                Logger.debug(
                    tag,
                    "Cached $count active subscription(s), current store: ${cachedSubscriptions.firstOrNull()?.store ?: "none"}"
                )
                subscriptionLoaded = true

                // The callback gets every subscription, inactive ones included; only the cache is
                // filtered.
                if (subscriptions.isNotEmpty()) {
                    Logger.debug(tag, "User subscriptions: ${subscriptions.size}")
                    callback(subscriptions)
                } else {
                    Logger.debug(tag, "No subscription found")
                    callback(ArrayList())
                }
            } else {
                // Non-success responses leave the cache and the loaded flag unchanged.
                Log.e(tag, "Failed to get user subscription: ${response.c}", null)
                callback(null)
            }
        }
    }
}
