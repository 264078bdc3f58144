package app.iap

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

/**
 * Hands a yes/no outcome to the target callback, chosen by kind. Kind 0: a purchase
 * acknowledgement succeeded. Kind 1: the block prompt's result says "blocked".
 */
class ProductsCallback(@JvmField val kind: Int, @JvmField val target: Any) :
    AcknowledgePurchaseResponseListener, FragmentResultListener {
    @Suppress("UNCHECKED_CAST")
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        when (kind) {
            0 -> (target as (Boolean?) -> Unit)(result.responseCode == BillingClient.BillingResponseCode.OK)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            1 -> (target as (Boolean) -> Unit)(result.getBoolean("blocked"))
        }
    }
}
