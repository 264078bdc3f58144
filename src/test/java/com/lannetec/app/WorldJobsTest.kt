/*
 * Walks world-related screens as a signed-in user would, with TestServer answering the API.
 * Helpers sign in, open wrld_plaza's page, open the favourite and report sheets, and click the
 * Join label. A recursive search over child fragment managers finds sheets and tabs wherever they
 * are added. Each step waits on TestServer.await for the next view to appear before it clicks.
 * Launches are checked by matching the UnityPlayer log lines that carry LaunchClientToLocation.
 * ClientLauncher is reset after each test, because its launch request outlives a single test.
 */
package com.lannetec.app

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.api.ApiClients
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
import com.lannetec.app.ui.sections.worldDetails.info.WorldInfoFragment
import com.lannetec.app.ui.sections.worldDetails.instances.InstanceCreationFragment
import com.lannetec.app.ui.sections.worldDetails.instances.WorldInstancesFragment
import com.lannetec.app.ui.sections.worldDetails.favorite.WorldFavoriteListSelectAdapter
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
import org.robolectric.shadows.ShadowToast
import zenbetra.WorldManager

/** The world page, favourites, reports, instances, Join and the avatar picker, as the app reaches them. */
@RunWith(RobolectricTestRunner::class)
class WorldJobsTest {
    /**
     * Assigned by signedIn, or directly by a sign-in in the avatar test. Reading it before either
     * one throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    /**
     * Clears StartState and then starts TestServer before each test.
     */
    @Before
    fun setUp() {
        StartState.clear()
        TestServer.start()
    }

    private fun signedIn() {
        activity = ShopTestSupport.signIn("alice", "alice-pass-1")
    }

    /**
     * Opens wrld_plaza through Navigator and waits until the current fragment is a WorldFragment
     * whose favourite button is visible; the test treats that as the page being ready. The cast on
     * return assumes that nothing has navigated away in the meantime.
     */
    private fun openWorld(): WorldFragment {
        Navigator.openWorld("wrld_plaza")
        TestServer.await { (Navigator.currentFragment() as? WorldFragment)?.view?.findViewById<View>(R.id.world_favorite_button)?.visibility == View.VISIBLE }
        return Navigator.currentFragment() as WorldFragment
    }

    /**
     * Depth-first search: it checks the manager's own fragments first, then recurses into each
     * fragment's child manager in order, and returns the first instance of type or null. For
     * example, a sheet added by a tab inside WorldFragment is found one level down.
     */
    private fun find(fm: FragmentManager, type: Class<*>): Fragment? =
        fm.fragments.firstOrNull { type.isInstance(it) } ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager, type) }

    /**
     * ClientLauncher keeps a join's launch request across tests, so it is reset after each one.
     */
    @After
    fun tearDown() = ClientLauncher.reset()

    /** Job 1: the world page shows the world, and its Instances tab lists the live instances. */
    @Test
    fun worldPageShowsTheWorldAndItsInstances() {
        signedIn()
        val page = openWorld()
        assertEquals("Central Plaza", page.requireView().findViewById<TextView>(R.id.world_name_text)!!.text.toString())
        // Page 1 of the pager is the Instances tab. The wait expects exactly one live instance for
        // wrld_plaza from the test server.
        page.requireView().findViewById<ViewPager2>(R.id.world_view_pager)!!.currentItem = 1
        TestServer.await { (page.requireView().findViewById<RecyclerView>(R.id.instance_list)?.adapter?.itemCount ?: 0) == 1 }
    }

    private fun openFavouriteSheet(page: WorldFragment): WorldFavoriteListSelectFragment {
        // This first waits for any earlier sheet to be gone. Otherwise the lookup after the click
        // could return a sheet still closing from a previous opening.
        TestServer.await { find(page.childFragmentManager, WorldFavoriteListSelectFragment::class.java) == null }
        page.requireView().findViewById<View>(R.id.world_favorite_button)!!.performClick()
        // The sheet counts as open once its list has drawn at least one row.
        TestServer.await { (find(page.childFragmentManager, WorldFavoriteListSelectFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.world_list_select_recycler)?.childCount ?: 0) > 0 }
        return find(page.childFragmentManager, WorldFavoriteListSelectFragment::class.java) as WorldFavoriteListSelectFragment
    }

    /** Job 2: a world list shows its worlds; clearing it from its settings empties it, and the favourite cache tells the open list. */
    @Test
    fun clearingAWorldListTellsTheFavouriteCache() {
        signedIn()
        Navigator.openUserProfile(2, "usr_alice")
        // Local functions, evaluated again on each call, so every wait sees the current fragment
        // and adapter. index gives -1 until the worlds1 list is in the adapter.
        fun lists() = (find(activity.supportFragmentManager, UserProfileWorldsFragment::class.java) as? UserProfileWorldsFragment)?.core?.binding?.recyclerView
        fun index() = (lists()?.adapter as? UserProfileWorldListAdapter)?.lists?.indexOfFirst { it.name == "worlds1" } ?: -1
        // Both the index and a bound view holder are needed: the click below goes to the holder's
        // itemView, which exists only once that row is laid out.
        TestServer.await { index() >= 0 && lists()!!.findViewHolderForAdapterPosition(index()) != null }
        lists()!!.findViewHolderForAdapterPosition(index())!!.itemView.performClick()
        TestServer.await { (activity.supportFragmentManager.findFragmentByTag("favorite_world_list_fragment") as? FavoriteWorldListFragment)?.core?.binding != null }
        val list = activity.supportFragmentManager.findFragmentByTag("favorite_world_list_fragment") as FavoriteWorldListFragment
        // This is checked while the list still has its worlds, so the empty-list layout must be
        // hidden here and visible after the clear.
        assertEquals(View.GONE, list.core.binding!!.noWorldsLayout.visibility)
        TestServer.await { list.core.binding!!.favoritesListView.childCount > 0 } // the list's worlds are drawn
        list.core.binding!!.settingsButton.performClick()
        TestServer.await { activity.supportFragmentManager.findFragmentByTag("favorite_world_list_edit_fragment")?.view != null }
        // The edit fragment's clear button opens the confirmation dialog. Clicking the dialog's
        // statusText is the confirming step, as in the settings test of the same dialog.
        activity.supportFragmentManager.findFragmentByTag("favorite_world_list_edit_fragment")!!.requireView().findViewById<View>(R.id.fragment_favorite_world_list_edit_clear_button)!!.performClick()
        TestServer.await { (activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") as? GenericAlertDialog)?.core?.binding != null }
        (activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") as GenericAlertDialog).core.binding!!.statusText.performClick()
        // The same list fragment, still open, is expected to switch to its empty layout without
        // being reopened.
        TestServer.await { list.core.binding?.noWorldsLayout?.visibility == View.VISIBLE }
    }

    /** Job 2: the favourite sheet adds the world to one of the user's world lists; opened again it removes it, and the page shows it unfavourited. */
    @Test
    fun favouriteSheetAddsThenRemovesTheWorld() {
        signedIn()
        val page = openWorld()
        // Clicking the row at child index 1 adds the world to that list. The result is read from
        // WorldManager.favoriteCache rather than from the views.
        openFavouriteSheet(page).requireView().findViewById<RecyclerView>(R.id.world_list_select_recycler)!!.getChildAt(1).performClick()
        TestServer.await { WorldManager.favoriteCache.favorite?.favoriteId == "wrld_plaza" }
        // With the world now a favourite, the sheet offers a remove control, and the removal goes
        // through the same confirmation dialog.
        openFavouriteSheet(page).requireView().findViewById<View>(R.id.world_list_select_remove)!!.performClick()
        TestServer.await { (activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") as? GenericAlertDialog)?.core?.binding != null }
        (activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") as GenericAlertDialog).core.binding!!.statusText.performClick()
        // Finished only when the page has no favourite and the sheet has also left the child
        // fragments.
        TestServer.await { page.favorite == null && find(page.childFragmentManager, WorldFavoriteListSelectFragment::class.java) == null }
    }

    /** A world in one of the user's online lists stays a favourite once the offline search has answered too. */
    @Test
    fun onlineFavouriteOutlastsTheOfflineSearch() {
        signedIn()
        // The offline answer, arriving last, is the one that could overwrite the favourite. The
        // finally block restores 64, OkHttp's default, so later tests run calls in parallel again.
        ApiClients.client.dispatcher.maxRequests = 1 // answers come in request order: the online match before the offline lists
        try {
            Navigator.openWorld("wrld_forest")
            // The wait needs both a favourite and no running calls, so the offline answer has
            // arrived as well.
            TestServer.await { (Navigator.currentFragment() as? WorldFragment)?.favorite != null && ApiClients.client.dispatcher.runningCallsCount() == 0 }
        } finally {
            ApiClients.client.dispatcher.maxRequests = 64
        }
        // Idling the main looper runs any callback posted by the last answer before the
        // favourite's id is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("fvrt_alice_forest", (Navigator.currentFragment() as WorldFragment).favorite?.id)
    }

    /** Job 2: a list the server refuses (the world was added meanwhile) shows the error instead of failing. */
    @Test
    fun refusedFavouriteShowsTheError() {
        signedIn()
        val page = openWorld()
        val list = openFavouriteSheet(page).requireView().findViewById<RecyclerView>(R.id.world_list_select_recycler)!!
        val adapter = list.adapter as WorldFavoriteListSelectAdapter
        var addedElsewhere = false
        // Adds the world to adapter.lists[1] straight through WorldManager while the sheet's row
        // is already drawn, so the click below asks for an add that the server refuses. The
        // callback flags success when its result is non-null.
        WorldManager.addFavorite(adapter.world!!, adapter.lists[1], false) { addedElsewhere = it != null }
        TestServer.await { addedElsewhere }
        list.getChildAt(1).performClick()
        TestServer.await { ShadowToast.showedToast(activity.getString(R.string.world_favorite_add_failed)) }
    }

    /** Job 2: a move the server refuses (the favourite was removed meanwhile) shows the error instead of failing. */
    @Test
    fun refusedMoveShowsTheError() {
        signedIn()
        val page = openWorld()
        openFavouriteSheet(page).requireView().findViewById<RecyclerView>(R.id.world_list_select_recycler)!!.getChildAt(1).performClick()
        TestServer.await { page.favorite != null }
        // Removes the favourite synchronously through the API without the page knowing, so the
        // sheet still treats the world as listed when row 0 is clicked.
        ApiClients.favoritesApi.removeFavoriteById(page.favorite!!.id).execute()
        openFavouriteSheet(page).requireView().findViewById<RecyclerView>(R.id.world_list_select_recycler)!!.getChildAt(0).performClick()
        TestServer.await { ShadowToast.showedToast(activity.getString(R.string.world_favorite_remove_failed)) }
    }

    /**
     * Waits until a row whose title equals label is drawn, then clicks the first such row. Each
     * tap moves the sheet to its next set of options, which the next call waits for.
     */
    private fun tapOption(sheet: ReportFragment, label: String) {
        val options = sheet.requireView().findViewById<RecyclerView>(R.id.report_options)!!
        TestServer.await { options.children.any { it.findViewById<TextView>(R.id.title_text_0513)!!.text == label } }
        options.children.first { it.findViewById<TextView>(R.id.title_text_0513)!!.text == label }.performClick()
    }

    /** Signs in, opens the world's options sheet and taps its Report: the report sheet. */
    private fun openReportSheet(): ReportFragment {
        signedIn()
        val page = openWorld()
        page.requireView().findViewById<View>(R.id.world_options_button)!!.performClick()
        TestServer.await { find(page.childFragmentManager, WorldOptionsFragment::class.java)?.view != null }
        // button3 is the options sheet's Report. The report sheet is then searched from the
        // activity's manager down, wherever in the tree it is added.
        find(page.childFragmentManager, WorldOptionsFragment::class.java)!!.requireView().findViewById<View>(R.id.button3)!!.performClick()
        TestServer.await { find(activity.supportFragmentManager, ReportFragment::class.java)?.view != null }
        return find(activity.supportFragmentManager, ReportFragment::class.java) as ReportFragment
    }

    /** Job 3: the options sheet's Report files a report of the world: category, reason, description, Send. */
    @Test
    fun optionsFileAReportOfTheWorld() {
        val sheet = openReportSheet()
        tapOption(sheet, activity.getString(R.string.report_cat_worldpage))
        tapOption(sheet, activity.getString(R.string.reason_hateful))
        sheet.requireView().findViewById<EditText>(R.id.report_description)!!.setText("Hateful words in the world's description")
        // With the category, reason and description set, report_next sends the report, and the
        // toast confirms the server accepted it.
        sheet.requireView().findViewById<View>(R.id.report_next)!!.performClick()
        TestServer.await { ShadowToast.showedToast(activity.getString(R.string.report_submitted)) }
    }

    /** On the report's warnings page only the ticked warning shows a check mark. */
    @Test
    fun reportWarningsPageChecksOnlyTheTickedWarning() {
        val sheet = openReportSheet()
        tapOption(sheet, activity.getString(R.string.report_cat_worldpage))
        tapOption(sheet, activity.getString(R.string.reason_warnings))
        tapOption(sheet, activity.getString(R.string.warning_adult))
        // Keeps only the rows whose check-mark view is shown. The list must be exactly the adult
        // warning's title, so a second checked row or none at all fails the test.
        val ticked = sheet.requireView().findViewById<RecyclerView>(R.id.report_options)!!.children
            .filter { it.findViewById<View>(R.id.text_view13)!!.isShown } // the check mark
        assertEquals(listOf(activity.getString(R.string.warning_adult)), ticked.map { it.findViewById<TextView>(R.id.title_text_0513)!!.text.toString() }.toList())
    }

    /**
     * Grants RECORD_AUDIO through the shadow application and reports the client as loaded, the two
     * things every launch test here sets before it joins.
     */
    private fun readyToLaunch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        UnityPlayerActivity.setClientReady(0) // as the client reports when it has loaded
    }

    /**
     * location goes into the regex unescaped and is anchored by the trailing $, so callers escape
     * regex characters themselves. For example, wrld_plaza:10001 matches argument=wrld_plaza:10001
     * but not argument=wrld_plaza:100012, and the create test passes \d+ and escaped brackets.
     */
    private fun launchedTo(location: String) = ShadowLog.getLogsForTag("UnityPlayer").any { Regex("method=LaunchClientToLocation argument=$location$").containsMatchIn(it.msg) }

    private fun join(page: WorldFragment) {
        // label_text on the world's Info tab is the Join; the test waits for it to be visible
        // before clicking it.
        TestServer.await { find(page.childFragmentManager, WorldInfoFragment::class.java)?.view?.findViewById<View>(R.id.label_text)?.visibility == View.VISIBLE }
        find(page.childFragmentManager, WorldInfoFragment::class.java)!!.requireView().findViewById<View>(R.id.label_text)!!.performClick()
    }

    /** Job 4: the world page's Join shows the loading screen and sends the client into the world's public instance. */
    @Test
    fun joinFromTheWorldPageLaunchesTheClient() {
        signedIn()
        readyToLaunch()
        join(openWorld())
        // The loading screen comes first; the launch log then shows the client was sent to
        // instance 10001.
        TestServer.await { find(activity.supportFragmentManager, LoadingFragment::class.java) != null }
        TestServer.await { launchedTo("wrld_plaza:10001") }
    }

    /** Job 6: the Instances tab's Create sheet creates an instance of the world and sends the client into it. */
    @Test
    fun createInstanceLaunchesTheClientIntoIt() {
        signedIn()
        readyToLaunch()
        val page = openWorld()
        page.requireView().findViewById<ViewPager2>(R.id.world_view_pager)!!.currentItem = 1
        // action_layout on the Instances tab opens the Create sheet.
        TestServer.await { find(page.childFragmentManager, WorldInstancesFragment::class.java)?.view?.findViewById<View>(R.id.action_layout)?.visibility == View.VISIBLE }
        find(page.childFragmentManager, WorldInstancesFragment::class.java)!!.requireView().findViewById<View>(R.id.action_layout)!!.performClick()
        TestServer.await { find(page.childFragmentManager, InstanceCreationFragment::class.java)?.view != null }
        val sheet = find(page.childFragmentManager, InstanceCreationFragment::class.java)!!.requireView()
        // Public access and then Create. The location the client receives has a new numeric
        // instance id and a region(us) tag.
        sheet.findViewById<View>(R.id.button_access_public)!!.performClick()
        sheet.findViewById<View>(R.id.instance_creation_create)!!.performClick()
        TestServer.await { launchedTo("wrld_plaza:\\d+~region\\(us\\)") }
    }

    /** Job 4: an out-of-date client gets the update-required dialog instead of a launch. */
    @Test
    fun outOfDateClientAsksForAnUpdate() {
        signedIn()
        // clientOutOfDate is set by hand, and launchClient is called directly with no world page
        // involved. The flag is set back once the assertions have passed.
        ClientLauncher.clientOutOfDate = true
        ClientLauncher.launchClient("10001", "Central Plaza", 2, "wrld_plaza", "10001")
        TestServer.await { activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") != null }
        // The dialog shows and no launch is requested.
        assertEquals(false, ClientLauncher.launchRequested)
        ClientLauncher.clientOutOfDate = false
    }

    /** Job 5: a user still on the default avatar chooses one in the loading screen's picker before the join goes on. */
    @Test
    fun avatarIsChosenBeforeAJoin() {
        // erin signs in instead of alice; her account is the one on the default avatar, so the
        // join stops at the picker.
        activity = ShopTestSupport.signIn("erin", "erin-pass-5")
        readyToLaunch()
        join(openWorld())
        // The picker is ready once it has a selected avatar and its action button is visible.
        TestServer.await { (find(activity.supportFragmentManager, AvatarPickerFragment::class.java) as? AvatarPickerFragment)?.let { it.selectedAvatar != null && it.requireView().findViewById<View>(R.id.action_button_0583)!!.visibility == View.VISIBLE } == true }
        val picker = find(activity.supportFragmentManager, AvatarPickerFragment::class.java) as AvatarPickerFragment
        // The picker's selection is kept so the wait can check that the current user's avatar
        // became that id before the launch is awaited.
        val chosen = picker.selectedAvatar!!.avatarId
        picker.requireView().findViewById<View>(R.id.action_button_0583)!!.performClick()
        TestServer.await { CurrentUserHolder.currentUser?.currentAvatar == chosen }
        TestServer.await { launchedTo("wrld_plaza:10001") }
    }
}
