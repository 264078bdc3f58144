/*
 * Finishes a logout request by calling AuthManager.finishLogout with the clearSession flag,
 * whatever the network outcome. Only a transport failure shows the logout-failed toast. Any HTTP
 * response, error statuses included, takes the success path.
 */
package app.auth

import app.callbacks2.SystemServiceLocator.showToast
import android.util.Log
import android.widget.Toast
import app.files.Logger
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication

/**
 * Callback for logout network call.
 */
class LogoutCallback(
    private val clearSession: Boolean
) : retrofit2.Callback<Void> {

    override fun onFailure(call: retrofit2.Call<Void>, throwable: Throwable) {
        Log.e("AuthManager", "Failed to log out: ${throwable.message}", throwable)
        showToast(NativeAndroidLayerApplication.instance.mainActivity, R.string.logout_failed, Toast.LENGTH_SHORT, NativeAndroidLayerApplication.instance.mainActivity)
        // Local logout still runs after a network failure, once the toast has been shown.
        AuthManager.finishLogout(clearSession)
    }

    override fun onResponse(call: retrofit2.Call<Void>, response: retrofit2.Response<Void>) {
        Logger.info("AuthManager", "Logged out successfully")
        NativeAndroidLayerApplication.instance.mainActivity
        AuthManager.finishLogout(clearSession)
    }
}
