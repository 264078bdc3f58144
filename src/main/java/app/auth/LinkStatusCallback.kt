/*
 * Acts on a linked-status check for a provider account and returns nothing to its caller; it
 * drives AuthManager directly instead. Status 200 with a User body that has a non-empty id and
 * displayName calls AuthManager.linkAccount with that display name, the provider and the email
 * given at construction. Status 404 opens the linked dialog for the same provider and email. Other
 * statuses and transport failures are only logged, and a malformed 200 body also shows the generic
 * error toast.
 */
package app.auth

import app.callbacks2.SystemServiceLocator.showToast
import analytics.AmplitudeWrapper
import android.util.Log
import android.widget.Toast
import app.files.Logger
import com.lannetec.app.R
import com.lannetec.app.api.data.users.User
import com.lannetec.app.core.NativeAndroidLayerApplication

/**
 * Callback for checking if a provider account is linked.
 */
class LinkStatusCallback(
    private val provider: String,
    private val linkedEmail: String?
) : retrofit2.Callback<Any> {

    override fun onFailure(call: retrofit2.Call<Any>, throwable: Throwable) {
        Log.e("AuthManager", "Error checking $provider linked status: ${throwable.message}", throwable)
    }

    override fun onResponse(call: retrofit2.Call<Any>, response: retrofit2.Response<Any>) {
        // Only exact codes are matched, so another 2xx such as 201 falls to the else branch and is
        // just logged.
        val code = response.code()

        when (code) {
            200 -> {
                // Account is linked and has provided matching email
                Logger.info("AuthManager", "$provider Account has provided a matching email and is linked to a Nimbus account")
                AmplitudeWrapper.trackEvent(87, mapOf(AmplitudeWrapper.EventProperty.ACCOUNTTYPE to provider))

                val body = AuthManager.extractBody(response)
                if (body is User && !body.id.isNullOrEmpty() && !body.displayName.isNullOrEmpty()) {
                    AuthManager.linkAccount(body.displayName, provider, linkedEmail)
                } else {
                    Logger.warn("AuthManager", "Error parsing $provider linked status response: Unexpected response type")
                    showToast(NativeAndroidLayerApplication.instance.mainActivity, R.string.error, Toast.LENGTH_SHORT, NativeAndroidLayerApplication.instance.mainActivity)
                }
            }
            404 -> {
                AuthManager.showLinkedDialog(provider, linkedEmail)
            }
            else -> {
                Log.e("AuthManager", "Unexpected response code: $code", null as Throwable?)
                // string() reads the whole error body; when there is no error body the safe call
                // makes the log read "Error message: null".
                Log.e("AuthManager", "Error message: ${response.errorBody()?.string()}", null as Throwable?)
            }
        }
    }
}
