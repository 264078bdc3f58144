/*
 * Routes the result of a Retrofit call to a Boolean lambda, with mode picking the log text and the
 * error handling. A successful status gives true. A non-success status or a transport failure
 * gives false. Only non-success responses show a toast.
 */
package account

import android.widget.Toast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import app.emoji.InviteManager
import app.files.Logger
import app.files.ToastUtils
import app.helpers.getErrorMessage

/** Response callback for finalizing an account upgrade (mode 0) or updating an invite message (other modes). */
class UpgradeResponseCallback(val mode: Int, val callback: (Boolean) -> Unit) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (mode) {
            0 -> {
                val raw = response.raw()
                if (raw.isSuccessful) {
                    Logger.info("AccountUpgrade", "Upgrade process finalized")
                    callback.invoke(true)
                } else {
                    // The error text is read from the error body before logging. It is shown as a
                    // short toast, while the log line carries the HTTP code and message.
                    val errorMsg = getErrorMessage(response.errorBody())
                    val msg = "Failed to finalize upgrade: ${raw.code} " + raw.message
                    Log.e("AccountUpgrade", msg, null)
                    ToastUtils.show(Toast.LENGTH_SHORT, errorMsg)
                    callback.invoke(false)
                }
            }
            else -> {
                // Response.isSuccessful checks the same 2xx status range as raw.isSuccessful in
                // the mode 0 branch.
                val success = response.isSuccessful
                if (success) {
                    Logger.debug(InviteManager.TAG, "Successfully updated invite message")
                    callback.invoke(true)
                } else {
                    // Here the caller is told false before any toast. A failure in getErrorMessage
                    // or in showing the toast cannot keep the callback from running.
                    callback.invoke(false)
                    try {
                        ToastUtils.show(Toast.LENGTH_LONG, getErrorMessage(response.errorBody()))
                    } catch (e: Exception) {
                        val msg = e.message
                        // A null or empty exception message shows no toast.
                        if (msg != null && msg.length != 0) {
                            ToastUtils.show(Toast.LENGTH_LONG, msg)
                        }
                    }
                }
            }
        }
    }

    /**
     * Transport failures show no toast in either mode. The mode only changes the log tag and text,
     * and the caller always gets false.
     */
    override fun onFailure(call: Call<Any>, error: Throwable) {
        when (mode) {
            0 -> {
                Log.e("AccountUpgrade", "Failed to finalize upgrade", error)
                callback.invoke(false)
            }
            else -> {
                val tag = InviteManager.TAG
                Log.e(tag, "Failed to update invite message", error)
                callback.invoke(false)
            }
        }
    }
}
