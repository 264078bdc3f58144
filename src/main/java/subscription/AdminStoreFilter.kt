/*
 * Predicate that is true only when a subscription's store is exactly "Admin"; used as a sort key.
 */
package subscription

import com.lannetec.app.api.data.subscription.Subscription

object AdminStoreFilter : (Subscription) -> Boolean {
    override fun invoke(subscription: Subscription): Boolean {
        return subscription.store == "Admin"
    }
}
