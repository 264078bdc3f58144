package com.lannetec.app.ui.sections.loginFlow

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.api.ApiClients
import app.auth.CurrentUserHolder
import com.lannetec.app.api.data.users.User
import okio.ByteString.Companion.encodeUtf8
import com.lannetec.app.MainActivity
import com.lannetec.app.R
import com.lannetec.app.StartState
import navigation.Navigator
import com.lannetec.app.ui.sections.loginFlow.new_.LoginEmailFragment
import com.lannetec.app.ui.sections.loginFlow.new_.LoginFlowContainerFragment
import com.lannetec.app.ui.sections.loginFlow.new_.LoginLandingFragment
import com.lannetec.app.ui.sections.loginFlow.new_.RegisterLandingFragment
import com.lannetec.stubserver.TestServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Starts the app as Android does, against the stand-in server, and finds the login steps. */
object LoginTestSupport {
    fun startApp(): MainActivity {
        // The stand-in server is reset before each test (StandInApiPlugin); the signed-in user is process state.
        StartState.clear()
        CurrentUserHolder.pendingUsername = null
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.await { Navigator.currentFragment() is LoginFlowContainerFragment }
        // A toast of the start (a stored session of an earlier test refused) is no answer to a step.
        ShadowToast.reset()
        return activity
    }

    /** Waits for the login flow's current step to be a [T] with its view. */
    inline fun <reified T : Fragment> step(activity: MainActivity): T {
        var found: T? = null
        TestServer.await {
            val container = activity.supportFragmentManager.fragments
                .flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<LoginFlowContainerFragment>().lastOrNull()
            found = container?.childFragmentManager?.fragments?.lastOrNull { it.isResumed } as? T
            found?.view != null
        }
        return found!!
    }

    /** Logs [username] in through the login screens, from the start's first step. */
    fun logIn(activity: MainActivity, username: String, password: String) {
        // The start shows the register step, whose back shows the login landing; its button opens the e-mail step.
        step<RegisterLandingFragment>(activity).binding!!.header.findViewById<View>(R.id.back_view)!!.performClick()
        step<LoginLandingFragment>(activity).binding!!.loginButton.performClick()
        val b = step<LoginEmailFragment>(activity).binding!!
        b.secondField.text = username
        b.firstField.text = password
        b.button.performClick()
    }

    /** Signs [username] in through the API as the e-mail step does (no two-factor users). */
    fun signIn(username: String, password: String): User =
        ApiClients.authApi.login("Basic " + "$username:$password".encodeUtf8().base64()).execute().body()!!

    /** Runs what the main looper has queued for the next [millis] (debounced checks, timers). */
    fun advance(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }
}
