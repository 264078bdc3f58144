/*
 * Tests the app's start-up under Robolectric by building MainActivity through its lifecycle, then
 * polling with TestServer.await until Navigator shows the expected fragment. Each test begins from
 * StartState.clear, and StartState.newProcess is called mid-test to imitate a restart that keeps
 * only the stored preferences. The cases cover no session, a session that survives restarts until
 * logout, a push handled by FCMService with no activity running, and a server that is unreachable
 * until retry.
 */
package com.lannetec.app

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import app.api.ApiClients
import app.api.AuthManager
import app.auth.CurrentUserHolder
import com.google.firebase.messaging.RemoteMessage
import com.lannetec.app.core.notifications.FCMService
import com.lannetec.app.ui.sections.home.feed.HomeFeedFragment
import com.lannetec.app.ui.sections.loginFlow.LoginTestSupport
import com.lannetec.app.ui.sections.loginFlow.new_.LoginFlowContainerFragment
import com.lannetec.app.ui.sections.loginFlow.new_.LoginTwoFactorFragment
import com.lannetec.app.ui.sections.settings.SettingsFragment
import com.lannetec.app.ui.sections.shared.alert.GenericAlertDialog
import com.lannetec.stubserver.TestLogin
import com.lannetec.stubserver.TestServer
import com.unity3d.player.UnityPlayerActivity
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 1: the program starts as Android starts it, shows its loading view, then the login flow
 * without a stored session, or the root layout on the home feed with one.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Runs before each test, because the class loader is shared and singletons or preferences from
     * an earlier test would otherwise leak in.
     */
    @Before
    fun clearState() = StartState.clear()

    @Test
    fun withoutSessionTheRootLayoutOpensOnTheLoginFlow() {
        // setup() drives the activity through create, start, resume and visible, as a real launch
        // would.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Navigation settles asynchronously, so the check polls instead of asserting right after
        // setup.
        TestServer.await { Navigator.currentFragment() is LoginFlowContainerFragment }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.main_activity_progress_bar)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loginButton)!!.visibility)
    }

    /**
     * A session logged in through the screens outlives the process, until logout.
     * Its second factor too, so the settings sheet opens and its logout reaches the login flow.
     */
    @Test
    fun aSessionLoggedInOpensTheHomeFeedAfterARestartUntilLogout() {
        val login = LoginTestSupport.startApp()
        LoginTestSupport.logIn(login, "bob", "bob-pass-2")
        // The login stops at the second-factor step, so the code is typed in before continuing.
        val twoFactor = LoginTestSupport.step<LoginTwoFactorFragment>(login).binding!!
        twoFactor.usernameField.text = "123456"
        twoFactor.continueButton.performClick()
        // Sign-in counts as finished only once the current user carries bob's id.
        TestServer.await { CurrentUserHolder.currentUser?.id == "usr_bob" }

        // Clears memory but keeps preferences, so the next activity has only the stored session to
        // go on.
        StartState.newProcess()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waiting for cooling to be false as well lets navigation finish before the views are
        // checked.
        TestServer.await { Navigator.currentFragment() is HomeFeedFragment && !Navigator.cooling }
        assertEquals("usr_bob", CurrentUserHolder.currentUser?.id)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.profileImage)!!.visibility)
        assertTrue(activity.findViewById<View>(R.id.bottom_nav_home)!!.isShown)

        val settings = SettingsFragment() // as the own profile opens it
        settings.show(activity.supportFragmentManager, "user_profile_settings_fragment")
        // The click waits until the logout button has its listener attached.
        TestServer.await { settings.binding?.logOut?.hasOnClickListeners() == true }
        settings.binding!!.logOut.performClick()
        // Logout first asks for confirmation, and the dialog's binding exists only after creation;
        // statusText is the view clicked to confirm.
        TestServer.await { (activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") as? GenericAlertDialog)?.core?.binding != null }
        (activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") as GenericAlertDialog).core.binding!!.statusText.performClick()
        TestServer.await { CurrentUserHolder.currentUser == null && Navigator.currentFragment() is LoginFlowContainerFragment }
        // A second restart must land on the login flow again, which shows the stored session was
        // removed and not only the in-memory user.
        StartState.newProcess()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        TestServer.await { Navigator.currentFragment() is LoginFlowContainerFragment }
    }

    /**
     * A signed-in user's session outlives the process: a sign-in request push that
     * starts a new one finds it, shows the request, and its Deny answers it.
     */
    @Test
    fun aPushThatStartsTheProcessFindsTheStoredSession() {
        TestLogin.login("alice", "alice-pass-1")
        val session = AuthManager.authCookie!!
        // The process ends: what was kept in memory is gone, and no activity starts with the push.
        AuthManager.authCookie = null
        // Clearing both in-memory cookies imitates process death while the stored session stays.
        UnityPlayerActivity.authCookie = null
        // The service is created alone, since a push can start the process with no activity.
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("device").setMessageId("msg_login_request").setData(mapOf("type" to "security.loginRequest", "requestId" to "lrq_1")).build())
        // The service must have reloaded the stored session into the Unity side.
        assertEquals(session, UnityPlayerActivity.authCookie)
        val shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        val notification = shown.allNotifications.single()
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Berlin"))
        assertEquals(listOf("Deny", "Approve"), notification.actions.map { it.title.toString() })
        // Index 0 is Deny, per the order asserted above.
        notification.actions[0].actionIntent.send()
        // Deny must both remove the notification and leave the server with no pending login
        // requests.
        TestServer.await { shown.size() == 0 && ApiClients.authApi.getLoginRequests().execute().body() == emptyList<Any>() }
    }

    @Test
    fun anUnreachableServerShowsTheRetryButton() {
        TestServer.server().offline = true
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.await { activity.findViewById<View>(R.id.main_activity_try_again_button)!!.visibility == View.VISIBLE }
        // The server comes back before the click, so the retry can reach the login flow.
        TestServer.server().offline = false
        activity.findViewById<View>(R.id.main_activity_try_again_button)!!.performClick()
        TestServer.await { Navigator.currentFragment() is LoginFlowContainerFragment }
    }
}
