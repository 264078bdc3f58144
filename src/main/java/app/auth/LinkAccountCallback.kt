/*
 * Handles the response to a request that links a provider account and passes either the extracted
 * response body or null to a one-argument callback. A 2xx with a body marks the provider as linked
 * in AuthManager before calling back. A 402 with an error body is treated as a step-up requirement
 * and also forwards the extracted body, but it does not mark the link. A 403 quietly clears
 * AuthManager's pending link. Other statuses and transport failures show the generic error toast,
 * and each of these failure cases reports null.
 */
package app.auth

import app.callbacks2.SystemServiceLocator.showToast
import android.util.Log
import android.widget.Toast
import app.files.Logger
import app.helpers.getErrorMessage
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication

/**
 * Callback for linking a provider account.
 */
class LinkAccountCallback(
    private val provider: String,
    private val callback: (Any?) -> Unit
) : retrofit2.Callback<Any> {

    override fun onFailure(call: retrofit2.Call<Any>, throwable: Throwable) {
        Log.e("AuthManager", "Failed to link $provider account: ${throwable.message}", throwable)
        showToast(NativeAndroidLayerApplication.instance.mainActivity, R.string.error, Toast.LENGTH_SHORT, NativeAndroidLayerApplication.instance.mainActivity)
        callback(null)
    }

    override fun onResponse(call: retrofit2.Call<Any>, response: retrofit2.Response<Any>) {
        val httpResponse = response.raw()
        val errorBody = response.errorBody()
        val code = httpResponse.code

        // A non-null body is required on top of 2xx, so an empty 2xx falls through to the status
        // checks and, being neither 402 nor 403, ends in the generic error branch.
        if (httpResponse.isSuccessful && response.body() != null) {
            // Account linked successfully
            AuthManager.setLinked(provider, true)
            Logger.info("AuthManager", "$provider account linked successfully")
            callback(AuthManager.extractBody(response))
        } else if (code == 402 && errorBody != null) {
            // Account requires step-up authentication
            Logger.info("AuthManager", "$provider account requires step-up authentication to link")
            // Here body() is null, so what the caller gets depends on how extractBody handles the
            // error body.
            callback(AuthManager.extractBody(response))
        } else if (code == 403) {
            val errorMessage = getErrorMessage(errorBody)
            Log.e("AuthManager", "Error linking $provider account: Response code: $code | Error message: $errorMessage", null as Throwable?)
            // Unlike the final branch, a 403 shows no toast; it only drops the pending link before
            // reporting null.
            AuthManager.clearPendingLink()
            callback(null)
        } else {
            val errorMessage = getErrorMessage(errorBody)
            Log.e("AuthManager", "Error linking $provider account: Response code: $code | Error message: $errorMessage", null as Throwable?)
            showToast(NativeAndroidLayerApplication.instance.mainActivity, R.string.error, Toast.LENGTH_SHORT, NativeAndroidLayerApplication.instance.mainActivity)
            callback(null)
        }
    }
}
