package com.lannetec.app.shop

import app.auth.CurrentUserHolder
import com.lannetec.app.MainActivity
import com.lannetec.app.StartState
import com.lannetec.app.ui.sections.home.feed.HomeFeedFragment
import com.lannetec.stubserver.TestLogin
import com.lannetec.stubserver.TestServer
import navigation.Navigator
import org.robolectric.Robolectric

/** Signs a seeded user in as the login screen does, then starts the app as Android does and waits for home. */
object ShopTestSupport {
    fun startAs(username: String, password: String): MainActivity {
        StartState.clear()
        TestServer.start()
        return signIn(username, password)
    }

    /** As [startAs], on the server and process state as they are. */
    fun signIn(username: String, password: String): MainActivity {
        TestLogin.login(username, password)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first page (sign-in or home) is shown before the login completes, out of its cool-down.
        TestServer.await { Navigator.currentFragment() != null }
        TestServer.await { !Navigator.cooling }
        // A late answer of the previous test may have set a user already, so home can show before the login.
        var loggedIn = false
        CurrentUserHolder.fetchCurrentUser { activity.completeLogin(it, true); loggedIn = true }
        TestServer.await { loggedIn && Navigator.currentFragment() is HomeFeedFragment }
        TestServer.await { !Navigator.cooling } // the navigation cool-down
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
