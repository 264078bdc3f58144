/*
 * Drives MainActivity and the mascot widget under Robolectric. The widget test builds a widget
 * through the shadow AppWidgetManager, then waits for FriendsHandler's queue to drain before it
 * reads the message. The other two tests start the activity and deliver a new intent to it through
 * the activity controller. They then wait on TestServer.await for Navigator's state to change,
 * instead of asserting at once.
 */
package com.lannetec.app

import EQcY.mGgB.OAuO
import a6.FriendsHandler
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.api.AuthManager
import com.lannetec.app.ui.sections.notifications.NotificationsFragment
import com.lannetec.app.widgets.MascotWidget
import com.lannetec.stubserver.TestLogin
import com.lannetec.stubserver.TestServer
import navigation.Navigator
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Job 5: the home-screen widget shows a mascot message; job 6: a notification tap delivered to
 * MainActivity opens the notifications page.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetAndLinksTest {
    /**
     * Runs before each test, so nothing an earlier test left in StartState carries over into which
     * page opens.
     */
    @Before
    fun clearState() = StartState.clear()

    @Test
    fun theWidgetShowsAMascotMessage() {
        val context = RuntimeEnvironment.getApplication()
        val manager = AppWidgetManager.getInstance(context)
        val id = shadowOf(manager).createWidget(MascotWidget::class.java, R.layout.widget_mascot) // runs onUpdate, as a home screen does
        // A "friends" message is filled on FriendsHandler's thread; the views are read once it is done.
        val drained = CountDownLatch(1)
        // The latch task is queued on the same executor after the widget's fill. If nothing counts
        // down within 20 seconds, await returns false and the assertion fails instead of hanging
        // the run.
        FriendsHandler.INSTANCE.execute { drained.countDown() }
        assertTrue(drained.await(20, TimeUnit.SECONDS))
        val text = shadowOf(manager).getViewFor(id)!!.findViewById<TextView>(R.id.message)!!.text.toString()
        // The text itself is the assertion message, so a failure shows what was drawn. A "{0}"
        // left in it would be an unfilled format placeholder.
        assertTrue(text, text.isNotBlank() && !text.contains("{0}"))
    }

    @Test
    fun aNotificationTapOpensTheNotificationsPage() {
        TestLogin.login("alice", "alice-pass-1")
        // The login is done through TestLogin, then AuthManager.authCookie is set to null before
        // the activity is built.
        AuthManager.authCookie = null
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        TestServer.await { Navigator.currentFragment() != null }
        TestServer.await { !Navigator.cooling } // the navigation cool-down
        // The extras' keys come from OAuO.ilnc; their values are a true flag and two strings.
        // newIntent delivers the intent to the running activity, as a tap on a notification does
        // while the app is open.
        val tap = Intent(activity, MainActivity::class.java)
            .putExtra(OAuO.ilnc("dkEO"), true)
            .putExtra(OAuO.ilnc("dkEI"), "friendRequest")
            .putExtra(OAuO.ilnc("dkE4"), "not_req_erin")
        controller.newIntent(tap)
        TestServer.await { Navigator.currentFragment() is NotificationsFragment }
    }

    @Test
    fun aConfirmLinkIsCheckedWithTheServer() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        TestServer.await { Navigator.rootLayoutFragment?.isAdded == true }
        // The root layout held before the link, kept so that the wait below can tell a new one
        // from the old by reference.
        val before = Navigator.rootLayoutFragment
        // The stand-in refuses the token, so the app signs out and shows a fresh root layout.
        val link = Uri.Builder().scheme("https").authority(OAuO.ilnc("dkEq"))
            .appendQueryParameter(OAuO.ilnc("dkJG"), "token-1")
            .appendQueryParameter(OAuO.ilnc("dkJP"), "usr_alice").build()
        // An ACTION_VIEW intent with an https link whose host and query keys come from OAuO.ilnc,
        // carrying a token and a user id as values.
        controller.newIntent(Intent(Intent.ACTION_VIEW, link))
        // Reference inequality with before is what shows that the app rebuilt the root layout
        // after the token was turned down.
        TestServer.await { Navigator.rootLayoutFragment != null && Navigator.rootLayoutFragment !== before }
    }
}
