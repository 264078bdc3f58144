package com.lannetec.app

import android.view.View
import com.lannetec.stubserver.TestServer
import com.unity3d.player.UnityPlayerActivity
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * Job 2: the static bridge the Unity client calls reaches MainActivity, and messages to the
 * client reach the engine stand-in, which logs them.
 */
@RunWith(RobolectricTestRunner::class)
class UnityBridgeTest {
    @Before
    fun clearState() = StartState.clear()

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
}
