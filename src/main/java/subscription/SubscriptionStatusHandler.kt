/*
 * Decides the user's subscription state from a fetched list and passes it to the callback. The
 * checks run in order and the first match wins. A null list gives UNKNOWN. Next come a paying
 * Google Play subscription, then a paying one on any other store, then any active Admin one. When
 * none of these match, it requests eligibility for the signed-in user's id and lets
 * EligibilityHandler report the state.
 */
package subscription

import android.util.Log
import app.api.ApiClients
import app.auth.AuthManager
import com.lannetec.app.api.data.subscription.Subscription
import com.lannetec.app.api.data.users.User
import java.util.ArrayList
import app.files.Logger
import network.CallbackAdapter
import subscription.ApiClient.VrcPlusState as AuthState

class SubscriptionStatusHandler(
    private val callback: (AuthState) -> Unit
) : (ArrayList<Subscription>?) -> Unit {
    override fun invoke(subscriptions: ArrayList<Subscription>?) {
        when {
            subscriptions == null -> {
                Log.e(ApiClient.tag, "Encountered an error while fetching subscriptions: null response", null)
                callback(AuthState.UNKNOWN)
            }
            // Paying means active, not canceled, and neither gift nor bulk gift; for example, an
            // active gifted Google Play entry fails both this check and the next.
            subscriptions.any { it.active && it.status != "canceled" && it.store == "GooglePlay" && !it.isGift && !it.isBulkGift } -> {
                Logger.debug(ApiClient.tag, "User has an active, non-canceled, non-gifted subscription on Google Play")
                callback(AuthState.SUBSCRIBED_ON_GOOGLE_PLAY)
            }
            subscriptions.any { it.active && it.status != "canceled" && it.store != "GooglePlay" && !it.isGift && !it.isBulkGift } -> {
                Logger.debug(ApiClient.tag, "User has an active, non-canceled, non-gifted subscription that isn't Google Play")
                callback(AuthState.SUBSCRIBED_SOMEWHERE_ELSE)
            }
            // A non-gifted, non-canceled Admin entry has already matched the previous case, so
            // this one catches only gifted or canceled Admin entries.
            subscriptions.any { it.active && it.store == "Admin" } -> {
                Logger.debug(ApiClient.tag, "User has an active subscription via the Admin store, most likely provided by LanneTec")
                callback(AuthState.SUBSCRIBED_ON_ADMIN_STORE)
            }
            else -> {
                val eligibilityHandler = EligibilityHandler(callback)
                Logger.debug(ApiClient.tag, "Getting subscription eligibility")
                val user: User? = AuthManager.currentUser
                val id = user?.id
                // Without a user id no request is made, and the eligibility handler gets null,
                // which yields NOT_ELIGIBLE.
                if (!id.isNullOrEmpty()) {
                    val call = ApiClients.subscriptionApi.getSubscriptionEligibility(id)
                    // Tracked like the subscription fetch; the state is reported later, once the
                    // eligibility response arrives.
                    ApiClient.trackCall(call)
                    call.enqueue(CallbackAdapter(5, eligibilityHandler))
                } else {
                    eligibilityHandler(null)
                }
            }
        }
    }
}
