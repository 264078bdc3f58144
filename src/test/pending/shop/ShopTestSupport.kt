// Pending: compiled once MainActivity and the core app build (move to src/test/java then).
package com.lannetec.app.shop

import android.os.Looper
import app.api.ApiClients
import app.auth.CurrentUserHolder
import com.lannetec.app.MainActivity
import com.lannetec.stubserver.TestServer
import okio.ByteString.Companion.encodeUtf8
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the app as Android does and signs a seeded user in, as the login screen does. */
object ShopTestSupport {
    fun startAs(username: String, password: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.await { MainActivity.config != null }
        CurrentUserHolder.currentUser =
            ApiClients.authApi.login("Basic " + "$username:$password".encodeUtf8().base64()).execute().body()!!
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Waits for an asynchronous answer handed to a callback. */
    fun <T> awaitValue(start: ((T) -> Unit) -> Unit): T {
        var result: Any? = NONE
        start { result = it }
        TestServer.await { result !== NONE }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private val NONE = Any()
}
