package com.lannetec.app.ui.sections.home

import androidx.fragment.app.Fragment
import app.auth.CurrentUserHolder
import app.settings.UserSettings
import com.lannetec.app.MainActivity
import com.lannetec.app.StartState
import com.lannetec.app.ui.sections.home.feed.HomeFeedFragment
import com.lannetec.stubserver.TestLogin
import com.lannetec.stubserver.TestServer
import navigation.Navigator
import org.robolectric.Robolectric

/** Starts the app as Android does, against the stand-in server, and finds its pages. */
object HomeTestSupport {
    /** The app started signed out: its first page is the login flow. */
    fun startApp(): MainActivity {
        StartState.clear() // the process-wide state a fresh process starts without
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.await { MainActivity.config != null }
        TestServer.await { Navigator.currentFragment() != null }
        TestServer.await { !Navigator.cooling } // the navigation cool-down after the first page
        return activity
    }

    /** The app started and [username] signed in through the API as the login step does; its first page is home. */
    fun startSignedIn(username: String, password: String, code: String? = null, signedUp: Boolean = false): MainActivity {
        val activity = startApp()
        // Sign-up leaves this flag for the first home page (SignUpVerifyFragment).
        if (signedUp) UserSettings.putValue("showOnboardingWorlds", true, false)
        val user = TestLogin.login(username, password, code)
        activity.completeLogin(user)
        // The home page opens once the root layout is attached again; a page opened before would be replaced.
        TestServer.await { Navigator.currentFragment() is HomeFeedFragment }
        TestServer.await { !Navigator.cooling }
        return activity
    }

    /** Waits until the page on screen is a [T] with its view. */
    inline fun <reified T : Fragment> page(): T {
        var found: T? = null
        TestServer.await {
            found = Navigator.currentFragment() as? T
            found?.view != null
        }
        return found!!
    }

    /** Waits until the sheet or dialog tagged [tag] is shown. */
    inline fun <reified T : Fragment> dialog(activity: MainActivity, tag: String? = null): T {
        var found: T? = null
        TestServer.await {
            found = activity.supportFragmentManager.fragments
                .flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<T>().lastOrNull { tag == null || it.tag == tag }
            found?.view != null
        }
        return found!!
    }
}
