/*
 * Reports the result of an account-creation request to a caller callback as a success flag plus an
 * optional User. A transport failure or a non-2xx status logs, shows a long toast and calls back
 * with false and null. A 2xx response is unwrapped through AuthManager.extractBody and counts as
 * success only when the result is DiscordAccessData, whose nested user is passed on, or a User.
 * Analytics events go out on transport failure and on 2xx, the latter tagged with the provider
 * string given at construction. Each path ends in a single callback invocation.
 */
package app.auth

import app.callbacks2.SystemServiceLocator.showToast
import analytics.AmplitudeWrapper
import android.util.Log
import android.widget.Toast
import app.files.Logger
import app.files.ToastUtils
import app.helpers.getErrorMessage
import com.lannetec.app.R
import com.lannetec.app.api.data.auth.discord.DiscordAccessData
import com.lannetec.app.api.data.users.User
import com.lannetec.app.core.NativeAndroidLayerApplication
import java.text.MessageFormat

/**
 * Callback for account creation.
 */
class AccountCreationCallback(
    private val callback: (Boolean, User?) -> Unit,
    private val provider: String
) : retrofit2.Callback<Any> {

    override fun onFailure(call: retrofit2.Call<Any>, throwable: Throwable) {
        Log.e("AuthManager", "Error creating account: ${throwable.message}", throwable)
        AmplitudeWrapper.trackEvent(32)
        // MessageFormat puts the throwable message into the localized template as argument {0}; a
        // null message is formatted as the text "null".
        val string = AuthManager.getActivity().getString(R.string.error_account_creation_failed)
        val message = MessageFormat.format(string, throwable.message)
        ToastUtils.show(Toast.LENGTH_LONG, message)
        callback(false, null)
    }

    override fun onResponse(call: retrofit2.Call<Any>, response: retrofit2.Response<Any>) {
        val httpResponse = response.raw()

        // Success is judged on the raw OkHttp response, so any 2xx takes this branch; what
        // extractBody returns for it then picks the case below.
        if (httpResponse.isSuccessful) {
            Logger.info("AuthManager", "Account created successfully")
            AmplitudeWrapper.trackEvent(33, mapOf(
                AmplitudeWrapper.EventProperty.ACCOUNTTYPE to provider
            ))

            val body = AuthManager.extractBody(response)
            // Only these two body types count as a created account; the Discord case passes
            // data.user as it is, so it reports true even if that user is null.
            when (body) {
                is DiscordAccessData -> {
                    val data = AuthManager.extractBody(response) as DiscordAccessData
                    Logger.info("AuthManager", "Received Discord access data for linked account")
                    callback(true, data.user)
                }
                is User -> {
                    val user = AuthManager.extractBody(response) as User
                    Logger.info("AuthManager", "Received CurrentUser for created account")
                    callback(true, user)
                }
                else -> {
                    // Any other body, null included, is treated as a failure even though the
                    // server answered 2xx: a short generic error toast and false.
                    Logger.warn("AuthManager", "Error parsing account creation response: Unexpected response type")
                    showToast(NativeAndroidLayerApplication.instance.mainActivity, R.string.error, Toast.LENGTH_SHORT, NativeAndroidLayerApplication.instance.mainActivity)
                    callback(false, null)
                }
            }
        } else {
            // getErrorMessage turns the error body into text, which is both logged with the status
            // code and shown as the long toast.
            val errorMessage = getErrorMessage(response.errorBody())
            val responseCode = httpResponse.code
            Log.e("AuthManager", "Error creating account: Response code: $responseCode | Error message: $errorMessage", null as Throwable?)
            ToastUtils.show(Toast.LENGTH_LONG, errorMessage)
            callback(false, null)
        }
    }
}
