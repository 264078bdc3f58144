package app.auth

import Sa.d_2
import Sa.f_2
import Sa.z_2
import android.util.Log
import analytics.AmplitudeWrapper
import app.callbacks2.Analytics
import app.files.Logger
import app.helpers.getErrorMessage
import com.google.gson.g_2
import com.lannetec.app.api.data.users.User

class VerifyEmailCallback : f_2<g_2?> {
    override fun o(
        call: d_2<g_2?>,
        response: z_2<g_2?>,
    ) {
        val rawResponse = response.a
        val successful = rawResponse.e()
        val code = rawResponse.d

        // Only an exact 200 counts; other successful codes such as 204 go to the error branch.
        if (successful && code == 200) {
            Logger.info("VerifyEmailFlow", "Email verified successfully")
            AmplitudeWrapper.trackEvent(22)
            AuthManager.fetchCurrentUser { user: User -> AuthManager.setCurrentUser(user, false) }
        } else {
            val error = getErrorMessage(response.c)
            Log.e("VerifyEmailFlow", "Failed to verify email: $code | $error", null)
            // Event 23 is tracked with the error text on both failure paths.
            Analytics.track(AmplitudeWrapper.EventProperty.ERROR, error.toString(), 23)
        }
    }

    override fun i(
        call: d_2<g_2?>,
        t: Throwable,
    ) {
        Log.e("VerifyEmailFlow", "Failed to verify email: " + t.message, t)
        Analytics.track(AmplitudeWrapper.EventProperty.ERROR, t.message, 23)
        // Only transport failures call onVerifyEmailFailed; HTTP errors are tracked but do not
        // call it.
        AuthManager.onVerifyEmailFailed()
    }
}
