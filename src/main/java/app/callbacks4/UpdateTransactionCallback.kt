/*
 * Turns the outcome of a pending-transaction update into the caller's three-valued answer. Each
 * branch logs under the "IAPManager" tag and then calls callback exactly once.
 */
package app.callbacks4

import android.util.Log
import app.files.Logger
import app.helpers.getErrorMessage
import com.lannetec.app.api.data.iap.PendingTransaction
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of IAPManager.updatePendingTransaction: true when updated, false for a non-success
 * response, null on a transport failure.
 */
class UpdateTransactionCallback(private val callback: (Boolean?) -> Unit) : Callback<PendingTransaction> {
    override fun onResponse(call: Call<PendingTransaction>, response: Response<PendingTransaction>) {
        if (response.isSuccessful) {
            // body() may be null even on success; the safe call then logs "null" as the id, and
            // the result is still true.
            Logger.i("IAPManager", "Pending transaction updated: " + response.body()?.id)
            callback(true)
        } else {
            // The throwable argument is null here, so only the message is logged, with no stack
            // trace.
            Log.e("IAPManager", "Failed to update pending transaction: " + getErrorMessage(response.errorBody()), null)
            callback(false)
        }
    }

    override fun onFailure(call: Call<PendingTransaction>, t: Throwable) {
        // This branch means no HTTP answer came back, which is why the caller gets null rather
        // than false.
        Log.e("IAPManager", "Failed to update pending transaction", t)
        callback(null)
    }
}
