package com.lannetec.app

import android.view.View
import app.api.AuthManager
import com.lannetec.app.ui.sections.friends.FriendsListFragment
import com.lannetec.app.ui.sections.home.feed.HomeFeedFragment
import com.lannetec.app.ui.sections.root.RootLayoutLoginPromptFragment
import com.lannetec.stubserver.TestLogin
import com.lannetec.stubserver.TestServer
import navigation.Navigator
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 4: the bottom bar opens its pages through Navigator inside the root layout, or the login
 * prompt when signed out.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    @Before
    fun clearState() = StartState.clear()

    @Test
    fun signedOutTheBottomBarAsksToLogIn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.await { Navigator.rootLayoutFragment?.isAdded == true }
        activity.findViewById<View>(R.id.bottom_nav_friends)!!.performClick()
        TestServer.await { activity.supportFragmentManager.findFragmentByTag("login_prompt") is RootLayoutLoginPromptFragment }
        // Its Google button starts One Tap sign-in, which here finds no signed-in account.
        activity.supportFragmentManager.findFragmentByTag("login_prompt")!!.requireView().findViewById<View>(R.id.topSev7Button1)!!.performClick()
        TestServer.await { activity.supportFragmentManager.findFragmentByTag("login_prompt") == null }
        assertNull(app.auth.CurrentUserHolder.currentUser)
    }

    @Test
    fun signedInTheBottomBarSwapsPages() {
        // A stored session, as a signed-in user's next start finds it.
        TestLogin.login("alice", "alice-pass-1")
        AuthManager.authCookie = null
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.await { Navigator.currentFragment() is HomeFeedFragment }
        TestServer.await { !Navigator.cooling } // the navigation cool-down
        activity.findViewById<View>(R.id.bottom_nav_friends)!!.performClick()
        TestServer.await { Navigator.currentFragment() is FriendsListFragment }
        assertTrue(activity.findViewById<View>(R.id.bottomNavContainer)!!.isShown)
    }
}
