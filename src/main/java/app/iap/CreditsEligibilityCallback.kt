/*
 * Handles the server's answer to a credits eligibility check. A successful, eligible response
 * starts buying the stored product through IAPManager. A successful but ineligible one is logged
 * and shown as a formatted refusal toast. An HTTP failure or a network error is only logged. The
 * constructor fields hold what is needed once the asynchronous Retrofit call returns.
 */
package app.iap

import android.widget.Toast
import android.util.Log
import app.files.Logger
import app.files.ToastUtils
import app.helpers.getErrorMessage
import com.lannetec.app.R
import com.lannetec.app.api.data.iap.CreditsEligibility
import com.lannetec.app.api.data.iap.PurchasableProduct
import com.lannetec.app.MainActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.MessageFormat

internal class CreditsEligibilityCallback(
    private val userId: String,
    private val creditsId: String,
    private val activity: MainActivity,
    private val product: PurchasableProduct
) : Callback<CreditsEligibility> {


    override fun onFailure(call: Call<CreditsEligibility>, t: Throwable) {
        Log.e("IAPManager", "Failed to get credits eligibility", t)
    }

    override fun onResponse(call: Call<CreditsEligibility>, response: Response<CreditsEligibility>) {
        // Tests the raw OkHttp response, so any 2xx status counts as success even if the body
        // could not be parsed and is null.
        if (response.raw().isSuccessful) {
            val body = response.body()
            Logger.info("IAPManager", "Credits eligibility response: $body")

            val eligible = body?.eligible
            val reason = body?.reason
            Logger.info("IAPManager", "Eligibility check for credits purchase: userId=$userId, creditsId=$creditsId, eligible=$eligible, reason=$reason")

            if (body != null && body.eligible) {
                Logger.info("IAPManager", "User is eligible to purchase credits")
                IAPManager.instance.purchaseProduct(activity, product)
                return
            } else {
                // MessageFormat fills the localized template's placeholders with this reason. When
                // the body is null, the reason is null too.
                val failureReason = body?.reason
                val s = activity.getString(R.string.credits_single_purchase_not_eligible)
                val f = MessageFormat.format(s, failureReason)
                Logger.warn("IAPManager", f)
                ToastUtils.show(Toast.LENGTH_LONG, f)
                return
            }
        } else {
            val s = getErrorMessage(response.errorBody())
            val error = "Failed to get credits eligibility: $s"
            Log.e("IAPManager", error, null)
            return
        }

    }
}
