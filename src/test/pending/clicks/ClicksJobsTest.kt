package com.lannetec.app

import analytics.AmplitudeWrapper
import analytics.ModalTracker
import android.view.View
import com.lannetec.app.ui.sections.loginFlow.new_.LoginFlowContainerFragment
import com.lannetec.app.ui.sections.root.RootLayoutLoginPromptFragment
import com.lannetec.stubserver.TestServer
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The merged click classes of the root screens, and the app's own analytics, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ClicksJobsTest {
    @Before
    fun clearState() = StartState.clear()

    @Test
    fun loginPromptButtonOpensTheLoginFlowAndCloses() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.await { Navigator.rootLayoutFragment?.isAdded == true }
        activity.findViewById<View>(R.id.bottom_nav_friends)!!.performClick()
        TestServer.await { activity.supportFragmentManager.findFragmentByTag("login_prompt") is RootLayoutLoginPromptFragment }
        val prompt = activity.supportFragmentManager.findFragmentByTag("login_prompt") as RootLayoutLoginPromptFragment
        prompt.binding!!.socialSev7Button2.performClick() // ProfileClickListener kind 1
        TestServer.await { Navigator.currentFragment() is LoginFlowContainerFragment && !prompt.isAdded }
    }

    @Test
    fun appOpenEventStartsTheFlagClientAndModalsAreCountedOnce() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        AmplitudeWrapper.trackEvent(45) // Mobile_AppOpen, through SessionTrackingPlugin
        TestServer.await { AmplitudeWrapper.client != null && AmplitudeWrapper.sessionStartTime != -1L }
        ModalTracker.trackModal("login_prompt")
        ModalTracker.trackModal("login_prompt")
        assertEquals(1, ModalTracker.shownModals.count { it == "login_prompt" })
    }
}
