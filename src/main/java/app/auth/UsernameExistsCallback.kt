/*
 * Retrofit callback for a display name check that maps the reply to one
 * AccountValidator.UsernameCheckState for the UsernameStateListener. It decides on whether a body
 * was parsed rather than on the status code. A missing body or a network failure logs, shows a
 * short toast on the main activity, and reports ERROR.
 */
package app.auth

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import android.widget.Toast
import app.callbacks2.SystemServiceLocator
import app.files.Logger
import com.lannetec.app.api.data.users.UsernameExistsResponse
import com.lannetec.app.core.NativeAndroidLayerApplication

class UsernameExistsCallback(val username: String, val stateListener: UsernameStateListener) :
    Callback<UsernameExistsResponse?> {
    override fun onResponse(call: Call<UsernameExistsResponse?>,
        response: Response<UsernameExistsResponse?>
    ) {
        Logger.info("Validation", "checkIfDisplayNameExists():VRCAPI.auth.usernameExists($username, $username):onResponse()")
        // Retrofit returns a null body for any non-2xx status, so HTTP errors land in the else
        // branch below.
        val body = response.body()
        if (body != null) {
            // Format is checked before existence, so a malformed name that is also taken reports
            // ILLEGAL_CHARACTERS, not ALREADY_TAKEN.
            if (!body.nameOk) {
                Logger.warn("Validation", "Display name formatting error")
                stateListener(AccountValidator.UsernameCheckState.ILLEGAL_CHARACTERS)
            } else if (body.userExists) {
                Logger.warn("Validation", "Display name already taken")
                stateListener(AccountValidator.UsernameCheckState.ALREADY_TAKEN)
            } else {
                Logger.info("Validation", "Display name is available")
                stateListener(AccountValidator.UsernameCheckState.OK)
            }
        } else {
            val rawResponse = response.raw()
            Logger.error(
                "Validation",
                "Error checking display name: " + rawResponse.code.toString() + " " + rawResponse.message
            )
            SystemServiceLocator.showToast(
                NativeAndroidLayerApplication.instance.mainActivity,
                2131952850,
                Toast.LENGTH_SHORT,
                NativeAndroidLayerApplication.instance.mainActivity
            )
            stateListener(AccountValidator.UsernameCheckState.ERROR)
        }
    }

    /**
     * Covers failures with no HTTP response at all, such as network errors, and shows the same
     * toast as the null-body path.
     */
    override fun onFailure(call: Call<UsernameExistsResponse?>, t: Throwable) {
        Log.e("Validation", "Error checking display name: " + t.message, t)
        SystemServiceLocator.showToast(NativeAndroidLayerApplication.instance.mainActivity, 2131952850, Toast.LENGTH_SHORT, NativeAndroidLayerApplication.instance.mainActivity)
        stateListener(AccountValidator.UsernameCheckState.ERROR)
    }
}
