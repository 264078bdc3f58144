/*
 * Fetches the user's subscriptions through Retrofit and keeps the active ones in shared companion
 * state. fetchSubscriptions, along with its aliases enqueue, request and fetchSubscriptionStatus,
 * registers the call with trackCall and enqueues it. SubscriptionCallback then filters, sorts and
 * caches the result before handing the unfiltered list to the caller. The isSubscribed family
 * reads only that cache, so it stays false until a fetch has succeeded. The companion also owns
 * the main-thread handler used for delayed retries.
 */
package subscription

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.api.ApiClients
import app.base.BaseManager
import com.lannetec.app.api.data.subscription.Subscription
import app.files.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiClient {
    class SubscriptionCallback(
        private val callback: (ArrayList<Subscription>?) -> Unit
    ) : Callback<ArrayList<Subscription>> {
        /**
         * Called for network or conversion failures; the cache and loaded flag keep their earlier
         * values.
         */
        override fun onFailure(call: Call<ArrayList<Subscription>>, e: Throwable) {
            Log.e(tag, "Failed to get user subscription: ${e.message}", e)
            callback(null)
        }

        override fun onResponse(call: Call<ArrayList<Subscription>>, response: Response<ArrayList<Subscription>>) {
            if (response.isSuccessful) {
                // A successful response with no body counts as an empty list. Only active entries
                // are cached, sorted by the pair (store is not GooglePlay, store is Admin) with
                // false before true: GooglePlay gives (false,false), any other store (true,false),
                // Admin (true,true). The sort is stable, so ties keep response order.
                val subscriptions = response.body() ?: ArrayList()

                // Google Play first, Admin store last
                cachedSubscriptions = subscriptions.filter(Subscription::active).sortedWith(
                    compareBy<Subscription>(NonGooglePlayFilter, AdminStoreFilter)
                )
                val count = cachedSubscriptions.size

                Logger.debug(
                    tag,
                    "Cached $count active subscription(s), current store: ${cachedSubscriptions.firstOrNull()?.store ?: "none"}"
                )
                // Set on every successful response, even an empty one, so isSubscribed then
                // depends only on the cache being non-empty.
                subscriptionLoaded = true

                if (subscriptions.isNotEmpty()) {
                    Logger.debug(tag, "User subscriptions: ${subscriptions.size}")
                    // The callback gets every subscription, inactive ones included, not the
                    // filtered cache.
                    callback(subscriptions)
                } else {
                    Logger.debug(tag, "No subscription found")
                    // An empty list rather than null lets callers tell "no subscriptions" apart
                    // from a failed request.
                    callback(ArrayList())
                }
            } else {
                // Non-2xx responses leave the cache untouched and report null, like a network
                // failure.
                Log.e(tag, "Failed to get user subscription: ${response.errorBody()}", null)
                callback(null)
            }
        }
    }

    /** Fetches the signed-in user's subscriptions; the callback gets them (null on failure). */
    fun fetchSubscriptions(callback: (ArrayList<Subscription>?) -> Unit): Call<ArrayList<Subscription>> {
        val call = ApiClients.subscriptionApi.getSubscriptions()
        trackCall(call)
        call.enqueue(SubscriptionCallback(callback))
        // Returned so the caller can cancel the request.
        return call
    }

    fun enqueue(callback: (ArrayList<Subscription>?) -> Unit) = fetchSubscriptions(callback)

    fun request(callback: (ArrayList<Subscription>?) -> Unit) = fetchSubscriptions(callback)

    /** The subscription state that SubscriptionStatusHandler works out. */
    enum class VrcPlusState {
        UNKNOWN,
        ELIGIBLE,
        NOT_ELIGIBLE,
        SUBSCRIBED_ON_GOOGLE_PLAY,
        SUBSCRIBED_SOMEWHERE_ELSE,
        SUBSCRIBED_ON_ADMIN_STORE
    }

    companion object : BaseManager() {
        const val tag = "SubscriptionApiClient"

        @JvmField val instance = ApiClient()
        @JvmField val shared = instance
        @JvmStatic fun getInstance() = instance

        /**
         * Bound to the main looper, so tasks posted through it run on the UI thread.
         */
        @JvmField val handler = Handler(Looper.getMainLooper())

        /** Active subscriptions of the last successful fetch, Google Play first, Admin store last. */
        @JvmStatic var cachedSubscriptions: List<Subscription> = emptyList()
        /**
         * Never reset in this class, so a later failed fetch keeps reporting the previous cache.
         */
        @JvmStatic var subscriptionLoaded = false


        /** True when the last fetch found an active subscription. */
        @JvmStatic fun isSubscribed(): Boolean = subscriptionLoaded && cachedSubscriptions.isNotEmpty()
        /**
         * Each of these aliases returns exactly what isSubscribed returns.
         */
        @JvmStatic fun isActive() = isSubscribed()
        @JvmStatic fun hasActiveSubscription() = isSubscribed()
        @JvmStatic fun isVrcPlusActive() = isSubscribed()
        @JvmStatic fun isSubscriptionActive() = isSubscribed()
        @JvmStatic fun isStatusCached() = isSubscribed()
        @JvmStatic fun hasSubscription() = isSubscribed()

        /** Fetches the subscriptions and hands them to handler (a SubscriptionStatusHandler). */
        @JvmStatic fun fetchSubscriptionStatus(handler: (ArrayList<Subscription>?) -> Unit) =
            instance.fetchSubscriptions(handler)
    }
}
