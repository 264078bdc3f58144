/*
 * Turns the callback-based queryProductDetailsAsync into a suspending call. invokeSuspend builds
 * the params and suspends until the listener fires. It then resumes with a Pair of the
 * BillingResult and the QueryProductDetailsResult. If IAPManager.billingClient is null, it returns
 * null without querying, so callers receive either null or that Pair.
 */
package app.iap

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class QueryProductDetailsLambda(private val builder: QueryProductDetailsParams.Builder) {
    suspend fun invokeSuspend(): Any? {
        // The client is read once, so the null check and the query use the same reference.
        val billingClient = IAPManager.billingClient;
        if (billingClient == null) {
            return null;
        } else {
            var builder = builder.build();
            return suspendCancellableCoroutine { continuation ->
                var billingClient2 = billingClient;
                var builder2 = builder;
                var productDetailsResponseListener = ProductDetailsListener(continuation)
                billingClient2.queryProductDetailsAsync(builder2, productDetailsResponseListener)
            };
        }
    }

    class ProductDetailsListener(internal val continuation: CancellableContinuation<Any?>) : ProductDetailsResponseListener {
        override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsResult: QueryProductDetailsResult) {
            // The Pair is untyped, so callers must cast first and second back to the billing
            // types.
            var pair: Pair<*, *> = Pair(billingResult, productDetailsResult)
            continuation.resume(pair)
        }
    }
}
