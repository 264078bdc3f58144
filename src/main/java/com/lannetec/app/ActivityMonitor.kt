package com.lannetec.app

import android.os.Handler
import android.util.Log
import app.api.ApiClients
import com.lannetec.app.api.data.shared.GenericResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The presence pings sent while a user is signed in. isRunning keeps a second schedule from
 * starting; handler runs ActivityPingTask.
 */
object ActivityMonitor {
    var isRunning = false
    var handler: Handler? = null
}

/**
 * Pings the server's presence endpoint for this platform, then again every 120 s while a user is
 * signed in; once signed out the loop ends.
 */
object ActivityPingTask : Runnable {
    override fun run() {
        if (MainActivity.currentUser == null) {
            ActivityMonitor.isRunning = false
            return
        }
        ApiClients.userApi.pingServerForPresence("nativemobile").enqueue(object : Callback<GenericResponse> {
            override fun onResponse(call: Call<GenericResponse>, response: Response<GenericResponse>) {
                if (!response.isSuccessful) Log.w("ActivityMonitor", "Presence ping failed: " + response.code())
            }

            override fun onFailure(call: Call<GenericResponse>, t: Throwable) {
                Log.w("ActivityMonitor", "Presence ping failed: " + t.message)
            }
        })
        ActivityMonitor.handler?.postDelayed(this, 120000L)
    }
}
