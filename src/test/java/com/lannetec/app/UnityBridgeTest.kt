package com.lannetec.app

import android.Manifest
import android.os.Looper
import android.view.View
import app.settings.UserSettings
import com.lannetec.app.shop.ShopTestSupport
import com.lannetec.app.ui.sections.notifications.NotificationsFragment
import com.lannetec.app.ui.sections.notifications.NotificationsListFragment
import com.lannetec.stubserver.TestServer
import com.unity3d.player.UnityPlayerActivity
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Job 2: the static bridge the Unity client calls reaches MainActivity, and messages to the
 * client reach the engine stand-in, which logs them; the app's own ways into the client (the top
 * bar's hide button, an invite's join) hand it over.
 */
@RunWith(RobolectricTestRunner::class)
class UnityBridgeTest {
    @Before
    fun clearState() = StartState.clear()

    @After
    fun tearDown() = app.clientlauncher.ClientLauncher.reset() // a join's launch request is process state

    private fun sent() = ShadowLog.getLogsForTag("UnityPlayer").map { it.msg }.filter { it.startsWith("UnitySendMessage") }

    @Test
    fun theClientBridgeReachesTheActivity() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.await { Navigator.rootLayoutFragment?.isAdded == true }

        UnityPlayerActivity.authCookie = "auth=abc"
        UnityPlayerActivity.readyForClientAuth = true
        assertEquals("abc", UnityPlayerActivity.getAuthCookie())
        UnityPlayerActivity.authProvider = null
        assertEquals("lannetec", UnityPlayerActivity.getAuthProvider())

        UnityPlayerActivity.setClientReady(0)
        assertTrue(UnityPlayerActivity.clientReady)
        UnityPlayerActivity.launchClient("wrld_plaza:10001")
        assertTrue(sent().contains("UnitySendMessage target=NativeLayerManager method=LaunchClientToLocation argument=wrld_plaza:10001"))
        assertTrue(UnityPlayerActivity.clientShown)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.root)!!.visibility)

        UnityPlayerActivity.ExitToNativeUI()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(UnityPlayerActivity.clientShown)
        assertTrue(sent().contains("UnitySendMessage target=NativeLayerManager method=SetClientFocus argument=false"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.root)!!.visibility)

        UnityPlayerActivity.requestClientOrientation("landscape")
        assertEquals(11, UnityPlayerActivity.clientOrientation)
        UnityPlayerActivity.setClientReady(1)
        assertFalse(UnityPlayerActivity.clientReady)
    }

    /** The client's minute timer stops when the activity is destroyed with the client shown. */
    @Test
    fun destroyingTheActivityStopsTheClientTimer() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        TestServer.await { Navigator.rootLayoutFragment?.isAdded == true }
        UnityPlayerActivity.setClientReady(0)
        controller.get().showClient()
        assertTrue(controller.get().timerRunning)
        controller.pause().stop().destroy()
        assertEquals(null, controller.get().timer)
    }

    /** The top bar's hide button shows the client, and the client's exit brings the screens back. */
    @Test
    fun theHideButtonShowsTheClientUntilItExits() {
        val activity = ShopTestSupport.startAs("alice", "alice-pass-1")
        // The device's language is applied once the user is known (as the client's load report asks for it),
        // which asks for a restart on the client's exit; this user's app has made it (a restart here would end the test run).
        app.localization.LocalizationManager.getCurrentLanguageCode()
        TestServer.await { UserSettings.getAppLocale() != null }
        app.localization.LocalizationManager.localeApplied = false
        UnityPlayerActivity.setClientReady(0) // as the client reports when it has loaded
        val hide = activity.findViewById<View>(R.id.hideButton)!!
        assertTrue(hide.isShown)
        hide.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(UnityPlayerActivity.clientShown)
        assertTrue(sent().contains("UnitySendMessage target=NativeLayerManager method=SetClientFocus argument=true"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.root)!!.visibility)

        UnityPlayerActivity.ExitToNativeUI()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.root)!!.visibility)
    }

    /** Join on an invite of the notifications page sends the client to its instance and keeps its world as the last visited. */
    @Test
    fun joiningFromAnInviteKeepsItsWorldAsTheLastVisited() {
        val activity = ShopTestSupport.startAs("alice", "alice-pass-1")
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        UnityPlayerActivity.setClientReady(0)
        activity.findViewById<View>(R.id.bottom_nav_notifications)!!.performClick()
        var invites: NotificationsListFragment? = null
        TestServer.await {
            invites = (Navigator.currentFragment() as? NotificationsFragment)?.childFragmentManager?.findFragmentByTag("f0") as? NotificationsListFragment
            (invites?.binding?.recyclerView?.childCount ?: 0) > 1 // its header, then carol's invite
        }
        invites!!.binding!!.recyclerView.getChildAt(1).findViewById<View>(R.id.notification_action_button)!!.performClick()
        TestServer.await { ShadowLog.getLogsForTag("UnityPlayer").any { "method=LaunchClientToLocation argument=wrld_plaza:10001" in it.msg } }
        TestServer.await { UserSettings.getValue("", "lastWorldVisitedOnMobileAndroid") != "" }
        assertEquals("wrld_plaza", UserSettings.getValue("", "lastWorldVisitedOnMobileAndroid"))
    }
}
