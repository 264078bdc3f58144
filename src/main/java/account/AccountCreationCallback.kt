/*
 * Turns the outcome of an account-creation request into a call of the caller's lambda, adding user
 * feedback and logging on the way. A successful HTTP status records an analytics event, shows a
 * success toast on the main activity and hands on the body. A 422 hands the parsed error body to
 * the moderation dialog. Any other status shows the server's error text. A transport failure shows
 * a formatted failure toast. Outside the 422 path, the lambda runs once, after the toast.
 */
package account

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import android.widget.Toast
import analytics.AmplitudeWrapper
import app.files.Logger
import app.files.ModerationDialogs
import app.files.ToastUtils
import com.lannetec.app.R
import com.lannetec.app.api.data.moderations.ModerationResult
import com.lannetec.app.api.data.users.User
import com.lannetec.app.core.NativeAndroidLayerApplication
import org.json.JSONObject
import java.text.MessageFormat

/**
 * The callback gets (true, response.body()) or (false, null). On 422 the false call waits until the
 * dialog invokes its lambda.
 */
class AccountCreationCallback(
    private val callback: (Boolean, User?) -> Unit
) : Callback<User> {

    override fun onResponse(call: Call<User>, response: Response<User>) {
        val raw = response.raw()
        if (raw.isSuccessful) {
            Logger.info("AccountCreation", "Account created successfully")
            AmplitudeWrapper.trackEvent(33, mapOf(AmplitudeWrapper.EventProperty.ACCOUNTTYPE to "lannetec"))
            val mainActivity = NativeAndroidLayerApplication.instance.mainActivity
            Toast.makeText(mainActivity, mainActivity.getString(R.string.create_account_success), Toast.LENGTH_SHORT).show()
            // response.body() can still be null here, so the caller may receive (true, null) and
            // must check the user.
            callback(true, response.body())
        } else {
            val errorBody = response.errorBody()
            // When raw.code is 422, a moderation dialog is built from the error body, and failure is
            // logged and reported only from its lambda.
            if (raw.code == 422) {
                ModerationDialogs.showModerationDialog(ModerationResult.fromErrorBody(errorBody), {
                    val msg = "Error creating account: ${raw.code} " + raw.message
                    Log.e("AccountCreation", msg, null)
                    callback.invoke(false, null)
                }, false)
            } else {
                try {
                    // The !! throws if there is no error body. The catch below turns that, and any
                    // JSON parsing failure, into a toast of the exception's message.
                    val errStr = errorBody!!.string()
                    val errJson = JSONObject(errStr)
                    // For a body such as {"error":{"message":"Name taken"}} the toast reads "Name
                    // taken". A body without an "error" object throws a JSONException and falls to
                    // the catch.
                    val msg = errJson.getJSONObject("error").getString("message")
                    ToastUtils.show(Toast.LENGTH_LONG, msg)
                } catch (ex: Exception) {
                    val msg = ex.message
                    // A null or empty exception message shows no toast at all.
                    if (msg != null && msg.length != 0) {
                        ToastUtils.show(Toast.LENGTH_LONG, msg)
                    }
                }
                // The logging and the false callback run after the try/catch whether or not an
                // error message could be shown.
                val msg = "Error creating account: ${raw.code} " + raw.message
                Log.e("AccountCreation", msg, null)
                callback.invoke(false, null)
            }
        }
    }

    override fun onFailure(call: Call<User>, t: Throwable) {
        AmplitudeWrapper.trackEvent(32)
        val mainActivity = NativeAndroidLayerApplication.instance.mainActivity
        // MessageFormat puts t.message into the resource's {0} placeholder. A null message is
        // rendered as the text "null".
        val errorMsg = MessageFormat.format(
            mainActivity.getString(R.string.account_creation_failed),
            t.message
        )
        ToastUtils.show(Toast.LENGTH_LONG, errorMsg)
        Log.e("AccountCreation", "Error creating account: " + t.message, t)
        callback.invoke(false, null)
    }
}
