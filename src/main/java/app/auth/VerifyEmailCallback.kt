/*
 * Retrofit callback for the email verification request. Only a 200 status counts as success: it
 * tracks an analytics event, refetches the current user and completes login with that user. Any
 * other status logs and tracks the parsed error body. A network failure tracks its message and
 * calls AuthManager.onVerifyEmailFailed.
 */
package app.auth

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import analytics.AmplitudeWrapper
import app.callbacks2.Analytics
import app.files.Logger
import app.helpers.getErrorMessage
import com.google.gson.JsonObject
import com.lannetec.app.api.data.users.User

class VerifyEmailCallback : Callback<JsonObject?> {
    override fun onResponse(call: Call<JsonObject?>,
        response: Response<JsonObject?>,
    ) {
        val rawResponse = response.raw()
        val successful = rawResponse.isSuccessful
        val code = rawResponse.code

        // Requires exactly 200, so a 201 or 204, although successful, takes the error branch.
        if (successful && code == 200) {
            Logger.info("VerifyEmailFlow", "Email verified successfully")
            AmplitudeWrapper.trackEvent(22)
            CurrentUserHolder.fetchCurrentUser { user: User -> AuthManager.completeLogin(user, false) }
        } else {
            val error = getErrorMessage(response.errorBody())
            Log.e("VerifyEmailFlow", "Failed to verify email: $code | $error", null)
            Analytics.track(AmplitudeWrapper.EventProperty.ERROR, error.toString(), 23)
        }
    }

    override fun onFailure(call: Call<JsonObject?>,
        t: Throwable,
    ) {
        Log.e("VerifyEmailFlow", "Failed to verify email: " + t.message, t)
        Analytics.track(AmplitudeWrapper.EventProperty.ERROR, t.message, 23)
        AuthManager.onVerifyEmailFailed()
    }
}
