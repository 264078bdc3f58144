package account

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import app.api.ApiClients
import app.base.BaseManager
import app.files.Logger
import com.lannetec.app.api.data.accounts.UpgradeStatus

/**
 * Fetches the account upgrade status from the API.
 */
object UpgradeStatusFetcher : BaseManager(0) {

    /**
     * register is called before m, and the same call object is returned to the caller.
     */
    fun fetchUpgradeStatus(callback: (UpgradeStatus?) -> Unit): Call<UpgradeStatus> {
        Logger.info("AccountUpgrade", "Getting upgrade status")
        val call = ApiClients.accountApi.getUpgradeStatus()
        register(call)
        call.enqueue(
UpgradeStatusCallback(callback))
        return call
    }

    /** Callback for upgrade status fetch. */
    class UpgradeStatusCallback(private val upgradeCallback: (UpgradeStatus?) -> Unit) : Callback<UpgradeStatus> {

        /**
         * Each path invokes upgradeCallback once: with the body, or with null for a missing body,
         * raw.isSuccessful false, or onFailure.
         */
        override fun onResponse(call: Call<UpgradeStatus>, response: Response<UpgradeStatus>) {
            val raw = response.raw()
            if (raw.isSuccessful) {
                // A response with raw.isSuccessful true but no body is treated like a failure and yields
                // null.
                val body = response.body()
                if (body != null) {
                    Logger.info("AccountUpgrade", "Upgrade status: $body")
                    upgradeCallback.invoke(body)
                    return
                }
                Log.e("AccountUpgrade", "Upgrade status is null", null)
                upgradeCallback.invoke(null)
            } else {
                val msg = "Failed to get upgrade status: ${raw.code} " + raw.message
                Log.e("AccountUpgrade", msg, null)
                upgradeCallback.invoke(null)
            }
        }

        override fun onFailure(call: Call<UpgradeStatus>, t: Throwable) {
            Log.e("AccountUpgrade", "Failed to get upgrade status: " + t.message, t)
            upgradeCallback.invoke(null)
        }
    }
}
