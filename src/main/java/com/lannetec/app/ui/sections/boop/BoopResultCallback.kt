/*
 * Reports the result of a Retrofit call. A 2xx response shows a short toast built from boop_sent,
 * with displayName as argument 0, and passes true to onResult. An error response or a failed call
 * logs under the tag Booper, shows a long boop_failed toast and passes false.
 */
package com.lannetec.app.ui.sections.boop

import android.widget.Toast
import android.util.Log
import app.files.ToastUtils
import com.lannetec.app.MainActivity
import com.lannetec.app.R
import java.text.MessageFormat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to a boop (or a boop back) sent to [displayName]: a toast tells whether it went through,
 * and [onResult] gets the outcome.
 */
class BoopResultCallback<T>(
    private val onResult: (Boolean) -> Unit,
    private val activity: MainActivity,
    private val displayName: String,
    private val id: String
) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            ToastUtils.show(Toast.LENGTH_SHORT, MessageFormat.format(activity.getString(R.string.boop_sent), displayName))
            onResult(true)
        } else {
            Log.e("Booper", "Boop for $id failed: ${response.code()}")
            ToastUtils.show(Toast.LENGTH_LONG, MessageFormat.format(activity.getString(R.string.boop_failed), displayName))
            onResult(false)
        }
    }

    /**
     * Reached when no response arrived, such as on a network error. id appears only in the logs.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        Log.e("Booper", "Boop for $id failed", t)
        ToastUtils.show(Toast.LENGTH_LONG, MessageFormat.format(activity.getString(R.string.boop_failed), displayName))
        onResult(false)
    }
}
