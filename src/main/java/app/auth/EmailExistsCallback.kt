/*
 * Retrofit callback for an email availability check that turns each outcome into one
 * AccountValidator.ContinueCheckState for the EmailStateListener. A successful response with a
 * body yields ALREADY_TAKEN or OK, based on userExists. A successful response without a body, an
 * HTTP error status, or a network failure logs the error, shows the same short toast on the main
 * activity, and reports ERROR. Every path calls the listener exactly once.
 */
package app.auth

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import android.widget.Toast
import app.callbacks2.SystemServiceLocator
import app.files.Logger
import com.lannetec.app.api.data.signup.EmailExistsResponse
import com.lannetec.app.core.NativeAndroidLayerApplication

class EmailExistsCallback(
    val stateListener: EmailStateListener,
) : Callback<EmailExistsResponse?> {
    override fun onResponse(call: Call<EmailExistsResponse?>,
        response: Response<EmailExistsResponse?>,
    ) {
        val rawResponse = response.raw()
        val statusMessage: String = rawResponse.message
        val errorState: AccountValidator.ContinueCheckState = AccountValidator.ContinueCheckState.ERROR
        // Success means an HTTP code from 200 to 299, so a 204 with no body passes this check but
        // then reports ERROR in the null-body branch below.
        if (rawResponse.isSuccessful) {
            val body = response.body()
            if (body != null) {
                Logger.info("Validation", "Email already exists: ${body.userExists}")
                if (body.userExists) {
                    Logger.warn("Validation", "Email already taken")
                    stateListener(AccountValidator.ContinueCheckState.ALREADY_TAKEN)
                } else {
                    Logger.info("Validation", "Email is available")
                    stateListener.invoke(AccountValidator.ContinueCheckState.OK)
                }
            } else {
                val message = "Error checking email: ${rawResponse.code} $statusMessage"
                Log.e("Validation", message, null)

                SystemServiceLocator.showToast(
                    NativeAndroidLayerApplication.instance.mainActivity,
                    2131952851,
                    Toast.LENGTH_SHORT,
                    NativeAndroidLayerApplication.instance.mainActivity
                )
                // Reports ERROR rather than OK, so a successful reply without a body is not
                // treated as an available email.
                stateListener(errorState)
            }
        } else {
            val message = "Error checking email: ${rawResponse.code} $statusMessage"
            Log.e("Validation", message, null)

            SystemServiceLocator.showToast(
                NativeAndroidLayerApplication.instance.mainActivity,
                2131952851,
                Toast.LENGTH_SHORT,
                NativeAndroidLayerApplication.instance.mainActivity
            )
            stateListener(errorState)
        }
    }

    override fun onFailure(call: Call<EmailExistsResponse?>,
        t: Throwable,
    ) {
        // Reached when there is no HTTP response to judge, such as a network or conversion
        // failure, so there is no status code to log and the throwable is logged instead.
        Log.e("Validation", "Error checking email: " + t.message, t)
        SystemServiceLocator.showToast(NativeAndroidLayerApplication.instance.mainActivity, 2131952851, Toast.LENGTH_SHORT, NativeAndroidLayerApplication.instance.mainActivity)
        stateListener(AccountValidator.ContinueCheckState.ERROR)
    }
}
