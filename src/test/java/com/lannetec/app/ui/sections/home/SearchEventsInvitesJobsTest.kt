/*
 * Drives the app's search, event and invite-message screens under Robolectric. Each test signs in
 * through HomeTestSupport, opens a page with Navigator, then reads its views and asks the API what
 * the server now holds. Search tests reach the worlds or events tab by filtering the
 * SearchFragment's child fragments. The race tests fire two searches back to back and then call
 * settle, so a late answer to the first search would reach the adapter before the assertion. Event
 * tests open the same calendar entry, and the options helper clicks the page's options button
 * before it looks up the sheet.
 */
package com.lannetec.app.ui.sections.home

import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.api.ApiClients
import app.emoji.InviteManager
import com.lannetec.app.MainActivity
import com.lannetec.app.R
import com.lannetec.app.ui.sections.events.EventFragment
import com.lannetec.app.ui.sections.home.HomeTestSupport.dialog
import com.lannetec.app.ui.sections.home.HomeTestSupport.page
import com.lannetec.app.ui.sections.invites.InviteMessage
import com.lannetec.app.ui.sections.search.SearchFragment
import com.lannetec.app.ui.sections.shared.alert.GenericAlertDialog
import com.lannetec.app.ui.sections.search.events.EventListFragment
import com.lannetec.app.ui.sections.search.worlds.WorldListAdapter
import com.lannetec.app.ui.sections.search.worlds.WorldListFragment
import com.lannetec.stubserver.TestServer
import java.io.File
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Search, event details and the invite-message sheet, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SearchEventsInvitesJobsTest {
    /**
     * Signs in before navigating, so every caller starts from a fresh session; the bundle's "text"
     * is the query and "startingTab" selects the tab, here "worlds" or "events".
     */
    private fun search(text: String, startingTab: String): SearchFragment {
        HomeTestSupport.startSignedIn("alice", "alice-pass-1")
        Navigator.navigateTo(SearchFragment(), Bundle().apply { putString("text", text); putString("startingTab", startingTab) })
        return page()
    }

    /**
     * first() throws if the pager has not attached a WorldListFragment yet, so this only works
     * once the search page is found.
     */
    private fun worldsTab(text: String) = search(text, "worlds").childFragmentManager.fragments.filterIsInstance<WorldListFragment>().first()

    @Test
    fun searchFillsTheWorldsTabAndAResultOpensItsWorld() {
        val search = search("Plaza", "worlds")
        val worlds = search.childFragmentManager.fragments.filterIsInstance<WorldListFragment>().first()
        val list = worlds.view!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The adapter may not be set yet, so a missing adapter counts as zero rows until results
        // arrive.
        TestServer.await { (list.adapter?.itemCount ?: 0) > 0 }
        // "Plaza" matches exactly one world on the server, and the pager has four tabs.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(4, search.view!!.findViewById<ViewPager2>(R.id.pager_057e)!!.adapter!!.itemCount)
        // Robolectric may not have laid out row 0, so a view holder is created with view type 0
        // and bound by hand when none is found.
        val holder = list.findViewHolderForAdapterPosition(0) ?: list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, 0) }
        TestServer.await { !Navigator.cooling } // the navigation cool-down after opening search
        holder.itemView.performClick()
        assertEquals("wrld_plaza", page<com.lannetec.app.ui.sections.worldDetails.WorldFragment>().arguments!!.getString("worldId"))
    }

    @Test
    fun anEmptyQuerySendsNoSearchAndStopsTheSpinner() {
        val worlds = worldsTab("")
        // An empty query must leave the query empty, add no rows and leave the swipe spinner off.
        worlds.search(null, "", true)
        assertEquals("", worlds.query)
        assertEquals(0, worlds.view!!.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter!!.itemCount)
        assertTrue(!worlds.view!!.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh)!!.isRefreshing)
    }

    /** Runs the main looper a while longer, so an answer still on its way arrives too. */
    private fun settle() {
        // 40 rounds of a 5 ms sleep plus a main-looper idle give about 200 ms for background
        // answers to post their callbacks.
        repeat(40) { Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun aNewWorldSearchListsOnlyItsOwnWorlds() {
        val worlds = worldsTab("")
        val adapter = worlds.view!!.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter as WorldListAdapter
        // The second search starts before the first one's answer is in.
        worlds.search(null, "Plaza", false)
        // The later "Forest" query must win: after settle, a stale "Plaza" answer may neither
        // replace nor extend the list.
        worlds.search(null, "Forest", false)
        TestServer.await { adapter.worlds.isNotEmpty() }
        settle()
        assertEquals(listOf("wrld_forest"), adapter.worlds.map { it.id })
    }

    @Test
    fun pullingTheWorldsListToRefreshEndsItsSpinner() {
        val worlds = worldsTab("Plaza")
        val list = worlds.view!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        TestServer.await { (list.adapter?.itemCount ?: 0) > 0 }
        settle()
        val refresh = worlds.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!
        // A pull shows the spinner, then calls the list's refresh listener.
        refresh.isRefreshing = true
        // Setting isRefreshing from code does not call the listener, so the private mListener is
        // read by reflection and invoked as a pull would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh ends once the fragment clears the spinner; the reload still yields the
        // single Plaza world, not a duplicate.
        TestServer.await { !refresh.isRefreshing }
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun aNewEventSearchListsOnlyItsOwnEvents() {
        // Opens search with no text on the events tab, and the list is then driven by direct
        // search calls.
        val search = search("", "events")
        val events = search.childFragmentManager.fragments.filterIsInstance<EventListFragment>().first()
        val list = events.view!!.findViewById<RecyclerView>(R.id.recycler_view_01e8)!!
        // The second search starts before the first one's answer is in.
        events.search(null, "meetup", false)
        events.search(null, "race", false)
        TestServer.await { list.adapter!!.itemCount > 0 }
        settle()
        // Only the second query's events count, so exactly one row means the "meetup" answer did
        // not leak in.
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun eventDetailsLoadAndAddToCalendarFollowsTheEvent() {
        HomeTestSupport.startSignedIn("alice", "alice-pass-1")
        // Opens entry cal_meetup of group grp_builders directly, without going through a list.
        Navigator.openEventDetails("grp_builders", "cal_meetup")
        val event = page<EventFragment>()
        // eventTitle is filled once the details load, so the view texts are read only after that.
        TestServer.await { event.eventTitle != null }
        assertEquals("Builders meetup", event.view!!.findViewById<TextView>(R.id.text_view12)!!.text.toString())
        assertEquals("World Builders", event.view!!.findViewById<TextView>(R.id.text_view7)!!.text.toString())
        val action = event.view!!.findViewById<TextView>(R.id.app_compat_button_0108)!!
        assertEquals("Add to calendar", action.text.toString())
        action.performClick()
        // isFollowed changes first; the followed-entries query (100 results, offset 0) then
        // confirms the server recorded the follow.
        TestServer.await { event.isFollowed }
        assertTrue(ApiClients.eventsApi.getFollowedCalendarEntries(100, 0).execute().body()!!.results.any { it.id == "cal_meetup" })
    }

    /** The meetup's page, and its options sheet opened by the page's options button. */
    private fun eventOptions(activity: MainActivity): View {
        // The caller must already be signed in, so the activity comes from startSignedIn.
        Navigator.openEventDetails("grp_builders", "cal_meetup")
        val event = page<EventFragment>()
        TestServer.await { event.eventTitle != null }
        event.view!!.findViewById<View>(R.id.image_button2)!!.performClick()
        return dialog<com.lannetec.app.ui.sections.events.EventOptionsFragment>(activity).view!!
    }

    @Test
    fun exportIcsSavesTheEventToDownloads() {
        eventOptions(HomeTestSupport.startSignedIn("alice", "alice-pass-1")).findViewById<View>(R.id.export_ics_button)!!.performClick()
        // The export file is named "iCal_" plus the entry id, in the public Downloads directory.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "iCal_cal_meetup.ics")
        TestServer.await { saved.exists() }
        // SUMMARY is the iCalendar property that holds the event title.
        assertTrue(saved.readText().contains("SUMMARY:Builders meetup"))
    }

    @Test
    fun eventDescriptionShowsInADialogTitledWithItsName() {
        val activity = HomeTestSupport.startSignedIn("alice", "alice-pass-1")
        // In the options sheet, the view with id recycler opens the description dialog under the
        // tag "confirmation_dialog".
        eventOptions(activity).findViewById<View>(R.id.recycler)!!.performClick()
        val details = dialog<GenericAlertDialog>(activity, "confirmation_dialog").view!!
        assertEquals("Builders meetup", details.findViewById<TextView>(R.id.alert_title)!!.text.toString())
        assertEquals("Show what you made this month.", details.findViewById<TextView>(R.id.alert_message)!!.text.toString())
    }

    @Test
    fun inviteMessagesListSendAndEditASlot() {
        val activity = HomeTestSupport.startSignedIn("alice", "alice-pass-1")
        page<com.lannetec.app.ui.sections.home.feed.HomeFeedFragment>()
        // Opens the sheet for the "request" type, with its title and the target user id.
        InviteManager.showInviteDialog("request", "Request invite", "usr_bob")
        val sheet = dialog<InviteMessage>(activity)
        // The adapter is set only after the messages load, so the views are read after this wait.
        TestServer.await { sheet.adapter != null }
        // The request list starts with the "no message" entry, chosen, so send is enabled.
        assertTrue(sheet.view!!.findViewById<View>(R.id.invite_message_send)!!.isEnabled)
        val messages = sheet.view!!.findViewById<RecyclerView>(R.id.invite_message_list)!!
        val none = messages.findViewHolderForAdapterPosition(0) ?: messages.adapter!!.createViewHolder(messages, 0).also { messages.adapter!!.bindViewHolder(it, 0) }
        assertEquals(activity.getString(R.string.messages_no_message), none.itemView.findViewById<TextView>(R.id.invite_message_text)!!.text.toString())
        assertEquals(View.VISIBLE, none.itemView.findViewById<View>(R.id.invite_message_item)!!.visibility)
        // Row 1 is bound into a holder created with view type 0, the same type as the "no message"
        // row.
        val row = messages.findViewHolderForAdapterPosition(1) ?: messages.adapter!!.createViewHolder(messages, 0).also { messages.adapter!!.bindViewHolder(it, 1) }
        row.itemView.findViewById<View>(R.id.invite_message_edit_button)!!.performClick()
        sheet.view!!.findViewById<EditText>(R.id.invite_message_edit_text)!!.setText("On my way")
        sheet.view!!.findViewById<View>(R.id.invite_message_save)!!.performClick()
        // The edited row's slot is read from the adapter so the server can be queried for that
        // slot's text.
        val slot = sheet.adapter!!.items[1].slot!!
        TestServer.await { ApiClients.inviteApi.getInviteMessage("usr_alice", "request", slot).execute().body()?.message == "On my way" }
        sheet.view!!.findViewById<View>(R.id.invite_message_send)!!.performClick()
        // Sending dismisses the sheet, which the test detects through isAdded turning false.
        TestServer.await { !sheet.isAdded }
    }
}
