package com.lannetec.app

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.auth.CurrentUserHolder
import app.clientlauncher.ClientLauncher
import com.lannetec.app.shop.ShopTestSupport
import com.lannetec.app.ui.sections.shared.reports.ReportFragment
import com.lannetec.app.fragments.worlds.WorldOptionsFragment
import com.lannetec.app.ui.sections.avatars.AvatarPickerFragment
import com.lannetec.app.ui.sections.loading.LoadingFragment
import com.lannetec.app.ui.sections.shared.alert.GenericAlertDialog
import com.lannetec.app.ui.sections.userProfile.worlds.FavoriteWorldListFragment
import com.lannetec.app.ui.sections.userProfile.worlds.UserProfileWorldListAdapter
import com.lannetec.app.ui.sections.userProfile.worlds.UserProfileWorldsFragment
import com.lannetec.app.ui.sections.worldDetails.WorldFragment
import com.lannetec.app.ui.sections.worldDetails.favorite.WorldFavoriteListSelectFragment
import com.lannetec.stubserver.TestServer
import com.unity3d.player.UnityPlayerActivity
import navigation.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import zenbetra.WorldManager

/** Issue 9: the world page, favourites, options, Play/Join and the avatar picker, as the app reaches them. */
@RunWith(RobolectricTestRunner::class)
class WorldJobsTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        StartState.clear()
        TestServer.start()
    }

    private fun signedIn() {
        activity = ShopTestSupport.signIn("alice", "alice-pass-1")
    }

    private fun openWorld(): WorldFragment {
        Navigator.openWorld("wrld_plaza")
        TestServer.await { (Navigator.currentFragment() as? WorldFragment)?.view?.findViewById<View>(R.id.world_favorite_button)?.visibility == View.VISIBLE }
        return Navigator.currentFragment() as WorldFragment
    }

    private fun find(fm: FragmentManager, type: Class<*>): Fragment? =
        fm.fragments.firstOrNull { type.isInstance(it) } ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager, type) }

    @After
    fun tearDown() = ClientLauncher.reset()

    /** Job 1: the world page shows the world, and its Instances tab lists the live instances. */
    @Test
    fun worldPageShowsTheWorldAndItsInstances() {
        signedIn()
        val page = openWorld()
        assertEquals("Central Plaza", page.requireView().findViewById<TextView>(R.id.world_name_text)!!.text.toString())
        page.requireView().findViewById<ViewPager2>(R.id.world_view_pager)!!.currentItem = 1
        TestServer.await { (page.requireView().findViewById<RecyclerView>(R.id.instance_list)?.adapter?.itemCount ?: 0) == 1 }
    }

    /** Job 2: the favourite sheet adds the world to one of the user's world lists. */
    @Test
    fun favouriteButtonAddsTheWorldToAList() {
        signedIn()
        val page = openWorld()
        page.requireView().findViewById<View>(R.id.world_favorite_button)!!.performClick()
        TestServer.await { (find(page.childFragmentManager, WorldFavoriteListSelectFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.world_list_select_recycler)?.childCount ?: 0) > 0 }
        val sheet = find(page.childFragmentManager, WorldFavoriteListSelectFragment::class.java)!!
        sheet.requireView().findViewById<RecyclerView>(R.id.world_list_select_recycler)!!.getChildAt(1).performClick()
        TestServer.await { WorldManager.favoriteCache.favorite?.favoriteId == "wrld_plaza" }
    }

    /** Job 2: clearing one's world list from its settings empties it, and the favourite cache tells the open list. */
    @Test
    fun clearingAWorldListTellsTheFavouriteCache() {
        signedIn()
        Navigator.openUserProfile(2, "usr_alice")
        fun lists() = (find(activity.supportFragmentManager, UserProfileWorldsFragment::class.java) as? UserProfileWorldsFragment)?.core?.binding?.recyclerView
        fun index() = (lists()?.adapter as? UserProfileWorldListAdapter)?.lists?.indexOfFirst { it.name == "worlds1" } ?: -1
        TestServer.await { index() >= 0 && lists()!!.findViewHolderForAdapterPosition(index()) != null }
        lists()!!.findViewHolderForAdapterPosition(index())!!.itemView.performClick()
        TestServer.await { (activity.supportFragmentManager.findFragmentByTag("favorite_world_list_fragment") as? FavoriteWorldListFragment)?.core?.binding != null }
        val list = activity.supportFragmentManager.findFragmentByTag("favorite_world_list_fragment") as FavoriteWorldListFragment
        assertEquals(View.GONE, list.core.binding!!.noWorldsLayout.visibility)
        list.core.binding!!.settingsButton.performClick()
        TestServer.await { activity.supportFragmentManager.findFragmentByTag("favorite_world_list_edit_fragment")?.view != null }
        activity.supportFragmentManager.findFragmentByTag("favorite_world_list_edit_fragment")!!.requireView().findViewById<View>(R.id.fragment_favorite_world_list_edit_clear_button)!!.performClick()
        TestServer.await { (activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") as? GenericAlertDialog)?.core?.binding != null }
        (activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") as GenericAlertDialog).core.binding!!.statusText.performClick()
        TestServer.await { list.core.binding?.noWorldsLayout?.visibility == View.VISIBLE }
    }

    /** Job 3: the options sheet reports the world. */
    @Test
    fun optionsReportTheWorld() {
        signedIn()
        val page = openWorld()
        page.requireView().findViewById<View>(R.id.world_options_button)!!.performClick()
        TestServer.await { find(page.childFragmentManager, WorldOptionsFragment::class.java)?.view != null }
        find(page.childFragmentManager, WorldOptionsFragment::class.java)!!.requireView().findViewById<View>(R.id.button3)!!.performClick()
        TestServer.await { find(activity.supportFragmentManager, ReportFragment::class.java) != null }
    }

    /** Job 4: Join asks for the microphone, shows the loading screen, checks the instance and sends the client there. */
    @Test
    fun joinLaunchesTheClientIntoTheInstance() {
        signedIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        UnityPlayerActivity.setClientReady(0) // as the client reports when it has loaded
        ClientLauncher.launchClient("10001", "Central Plaza", 2, "wrld_plaza", "10001")
        TestServer.await { find(activity.supportFragmentManager, LoadingFragment::class.java) != null }
        TestServer.await { ShadowLog.getLogsForTag("UnityPlayer").any { "method=LaunchClientToLocation argument=wrld_plaza:10001" in it.msg } }
    }

    /** Job 4: an out-of-date client gets the update-required dialog instead of a launch. */
    @Test
    fun outOfDateClientAsksForAnUpdate() {
        signedIn()
        ClientLauncher.clientOutOfDate = true
        ClientLauncher.launchClient("10001", "Central Plaza", 2, "wrld_plaza", "10001")
        TestServer.await { activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") != null }
        assertEquals(false, ClientLauncher.launchRequested)
        ClientLauncher.clientOutOfDate = false
    }

    /** Job 5: choosing an avatar in the picker switches the user into it. */
    @Test
    fun avatarPickerSwitchesTheUsersAvatar() {
        signedIn()
        val picker = AvatarPickerFragment().apply { arguments = android.os.Bundle().apply { putBoolean("changeIntoAvatarWhenSelected", true) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, picker).commitNow()
        TestServer.await { picker.selectedAvatar != null }
        picker.requireView().findViewById<View>(R.id.action_button_0583)!!.performClick()
        TestServer.await { CurrentUserHolder.currentUser?.currentAvatar == picker.selectedAvatar?.avatarId }
    }
}
