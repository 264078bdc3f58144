package com.lannetec.app

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import app.files.ToastUtils
import com.lannetec.app.api.data.config.Config
import com.lannetec.mobile.playstore.R
import com.unity3d.player.UnityPlayerActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Receives the remote config at start-up. With it stored, a saved session is checked against the
 * server (fetchCurrentUser); without one the root layout opens signed out. A failed load shows the
 * retry button of the loading view.
 */
class ConfigCallback(
    private val activity: MainActivity,
    private val savedInstanceState: Bundle?
) : Callback<Config> {
    override fun onResponse(call: Call<Config>, response: Response<Config>) {
        val config = response.body()
        if (!response.isSuccessful || config == null) {
            Log.e("MainActivity", "Failed to load config: " + response.code())
            showRetry()
            return
        }
        MainActivity.config = config
        val sessionToken = UnityPlayerActivity.authCookie
        if (sessionToken != null) {
            activity.fetchCurrentUser(sessionToken)
        } else {
            MainActivity.showRootLayout(activity, savedInstanceState)
        }
    }

    override fun onFailure(call: Call<Config>, t: Throwable) {
        Log.e("MainActivity", "Failed to load config: " + t.message, t)
        showRetry()
    }

    private fun showRetry() {
        ToastUtils.show(Toast.LENGTH_LONG, activity.getString(R.string.general_error_an_error_occured))
        activity.findViewById<AppCompatButton>(R.id.main_activity_try_again_button)!!.visibility = View.VISIBLE
    }
}
