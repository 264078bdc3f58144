package com.lannetec.app

import android.app.Activity
import android.util.Log
import app.api.ApiClients
import java.io.IOException

/**
 * The start-up reachability check, run on its own thread: pings the API and hands the answer
 * (reached or not) to onResult on the activity's UI thread.
 */
class StartupCheck(
    private val activity: Activity,
    private val onResult: (Boolean) -> Unit
) : Runnable {
    override fun run() {
        val reached = try {
            ApiClients.utilApi.ping().execute().isSuccessful
        } catch (e: IOException) {
            Log.e("MainActivity", "API not reachable: " + e.message)
            false
        }
        activity.runOnUiThread { onResult(reached) }
    }
}
