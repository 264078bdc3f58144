/*
 * Turns a subscription-eligibility response into a state for the callback.
 */
package subscription

import com.lannetec.app.api.data.subscription.SubscriptionEligibility
import app.files.Logger
import subscription.ApiClient.VrcPlusState as AuthState

class EligibilityHandler(
    private val callback: (AuthState) -> Unit
) : (SubscriptionEligibility?) -> Unit {
    override fun invoke(eligibility: SubscriptionEligibility?) {
        when {
            // Comparing with true maps a null response, a null flag and false all to NOT_ELIGIBLE.
            eligibility?.subscriptionEligible == true -> {
                Logger.debug(ApiClient.tag, "User is eligible for a subscription")
                callback(AuthState.ELIGIBLE)
            }
            else -> {
                Logger.debug(ApiClient.tag, "User is not eligible for a subscription")
                callback(AuthState.NOT_ELIGIBLE)
            }
        }
    }
}
