/*
 * Predicate true unless the store is exactly "GooglePlay", so sorting by it puts Google Play
 * first.
 */
package subscription

import com.lannetec.app.api.data.subscription.Subscription

object NonGooglePlayFilter : (Subscription) -> Boolean {
    override fun invoke(subscription: Subscription): Boolean {
        return subscription.store != "GooglePlay"
    }
}
