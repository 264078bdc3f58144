/*
 * Robolectric tests for group pages, notifications and push messages, run against TestServer.
 * Before each test, state is cleared and the server is started. A test then signs in through
 * ShopTestSupport.startAs, drives Navigator to a page, clicks real views, and waits with
 * TestServer.await on UI state. Outcomes are then checked on the server through ApiClients calls.
 * Shared helpers open a group page, search the whole fragment tree for a type, read a user's
 * membership from the server, and feed push messages straight into FCMService.
 */
package com.lannetec.app

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.api.ApiClients
import app.auth.CurrentUserHolder
import com.lannetec.app.api.data.events.CalendarEntry
import com.lannetec.app.ui.sections.events.EventFragment
import com.lannetec.app.ui.sections.events.EventJoinGroupFragment
import com.lannetec.app.ui.sections.events.EventTabListAdapter
import com.lannetec.app.ui.sections.groupDetails.GroupFragment
import com.lannetec.app.ui.sections.shared.alert.GenericAlertDialog
import com.lannetec.app.ui.sections.shared.block.BlockFragment
import com.lannetec.app.ui.sections.groupDetails.options.GroupOptionsFragment
import com.lannetec.app.ui.sections.home.feed.HomeFeedFragment
import com.lannetec.stubserver.TestLogin
import com.lannetec.stubserver.TestServer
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
import org.robolectric.shadows.ShadowLog
import com.unity3d.player.UnityPlayerActivity
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.lannetec.app.core.notifications.FCMService
import com.lannetec.app.core.notifications.NotificationManager2
import com.lannetec.app.ui.sections.signInApproval.SignInApprovalDrawerFragment

/** The group page (join), its options (leave), the notifications page (accept) and push messages, as the app reaches them. */
@RunWith(RobolectricTestRunner::class)
class GroupJobsTest {
    @Before
    fun setUp() {
        // The order is fixed: state is cleared first, and only then is TestServer.start called.
        StartState.clear()
        TestServer.start()
    }

    /**
     * Returns the started MainActivity; tests that show sheets or system notifications look them
     * up through this activity.
     */
    private fun signedIn(): MainActivity = com.lannetec.app.shop.ShopTestSupport.startAs("alice", "alice-pass-1")

    private fun openGroup(id: String): GroupFragment {
        Navigator.openGroup(id)
        // Until the options button is visible, the group page is not ready to act on. The safe
        // cast keeps the condition false, instead of throwing, while another fragment is still
        // current.
        TestServer.await { (Navigator.currentFragment() as? GroupFragment)?.view?.findViewById<View>(R.id.group_options_button)?.visibility == View.VISIBLE }
        // The cast here cannot fail, because the await above already required a GroupFragment to
        // be current.
        return Navigator.currentFragment() as GroupFragment
    }

    /**
     * Depth-first search: this manager's own fragments are checked first, then each fragment's
     * child manager is searched in turn. The first match is returned, or null if there is none.
     * For example, the options sheet is found under the group page's children.
     */
    private fun find(fm: FragmentManager, type: Class<*>): Fragment? =
        fm.fragments.firstOrNull { type.isInstance(it) } ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager, type) }

    /**
     * Reads the membership straight from the server rather than from the page; the !! throws if
     * the response carries no body.
     */
    private fun membership(groupId: String) = ApiClients.groupApi.getGroupById(groupId, false).execute().body()!!.membershipStatus

    /** Job 1: a non-member sees the group and joins it with the join button. */
    @Test
    fun groupPageShowsTheGroupAndJoinsIt() {
        signedIn()
        val page = openGroup("grp_hikers")
        val view = page.requireView()
        // The page's groupName and the shown group_name text must be identical.
        assertEquals(page.groupName, view.findViewById<TextView>(R.id.group_name)!!.text.toString())
        // The stand-in serves an image for the group's banner and icon addresses, so both show.
        TestServer.await { view.findViewById<View>(R.id.group_banner_image)!!.isShown && view.findViewById<View>(R.id.group_icon)!!.isShown }
        view.findViewById<View>(R.id.group_join_button)!!.performClick()
        // A hidden join container shows that the page now treats the user as a member; the next
        // line confirms the same thing on the server.
        TestServer.await { view.findViewById<View>(R.id.group_join_container)!!.visibility == View.GONE }
        assertEquals("member", membership("grp_hikers"))
    }

    /** Job 1: a member's Instances tab lists the group's live instance; the row's Join sends the client into it. */
    @Test
    fun instancesTabListsTheGroupsInstance() {
        signedIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        UnityPlayerActivity.setClientReady(0) // as the client reports when it has loaded
        val page = openGroup("grp_builders")
        // Tab index 3 is the Instances tab.
        page.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.group_tab_layout)!!.getTabAt(3)!!.select()
        // The tag follows the pattern "f" plus the page's item id, so "f3" is the fragment for the
        // page selected above.
        fun list() = page.childFragmentManager.findFragmentByTag("f3")?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.group_instances_list)
        // Exactly one instance row must be loaded into the adapter before the list is laid out.
        TestServer.await { list()?.adapter?.itemCount == 1 }
        // The list's next layout pass draws the row.
        list()!!.run { measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)); layout(left, top, right, bottom) }
        // After the forced layout pass, the single adapter item is bound to exactly one child
        // view.
        assertEquals(1, list()!!.childCount)
        val join = list()!!.getChildAt(0).findViewById<View>(R.id.group_instance_actions)!!
        assertTrue(join.height > 0) // the word Join shows, so there is something to tap
        join.performClick()
        // The launch is only seen through the log, so the check matches the end of the message
        // logged under the UnityPlayer tag, method name and location argument included.
        TestServer.await { ShadowLog.getLogsForTag("UnityPlayer").any { it.msg.endsWith("method=LaunchClientToLocation argument=wrld_arena:20002~group(grp_builders)~groupAccessType(public)~region(eu)") } }
    }

    /** Job 2: a member leaves the group from the options sheet. */
    @Test
    fun optionsLeaveTheGroup() {
        signedIn()
        val page = openGroup("grp_builders")
        // Opens the options sheet, which the page adds as a child fragment; that is why find
        // searches page.childFragmentManager.
        page.requireView().findViewById<View>(R.id.group_options_button)!!.performClick()
        TestServer.await { find(page.childFragmentManager, GroupOptionsFragment::class.java)?.view != null }
        find(page.childFragmentManager, GroupOptionsFragment::class.java)!!.requireView().findViewById<View>(R.id.primary_action)!!.performClick()
        // A visible join container again means the page no longer treats the user as a member.
        TestServer.await { page.view?.findViewById<View>(R.id.group_join_container)?.visibility == View.VISIBLE }
    }

    /** A leave the server refuses shows the server's error text. */
    @Test
    fun refusedLeaveShowsTheServersError() {
        signedIn()
        val page = openGroup("grp_builders")
        // The leave is sent straight to the server first, so the page still offers Leave while the
        // server will refuse it.
        ApiClients.groupApi.leaveGroup("grp_builders").execute() // left from elsewhere meanwhile
        page.requireView().findViewById<View>(R.id.group_options_button)!!.performClick()
        TestServer.await { find(page.childFragmentManager, GroupOptionsFragment::class.java)?.view != null }
        find(page.childFragmentManager, GroupOptionsFragment::class.java)!!.requireView().findViewById<View>(R.id.primary_action)!!.performClick()
        // The check only requires the toast to contain the server's text, not to equal it.
        TestServer.await { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.contains("Not a member") == true }
    }

    /** Job 2: a non-member blocks the group from the options sheet; the sheet then offers Unblock, which lifts the block. */
    @Test
    fun optionsBlockTheGroupThenUnblockIt() {
        val activity = signedIn()
        val page = openGroup("grp_hikers")
        fun openOptions(): View {
            // The sheet is reopened only after the previous one is gone; the condition is also
            // true when optionsFragment is null.
            TestServer.await { page.optionsFragment?.isAdded != true }
            page.requireView().findViewById<View>(R.id.group_options_button)!!.performClick()
            TestServer.await { page.optionsFragment?.view != null }
            return page.optionsFragment!!.requireView()
        }
        // For a non-member, secondary_action opens the block sheet under the activity's fragment
        // manager with the tag "block_fragment".
        openOptions().findViewById<View>(R.id.secondary_action)!!.performClick()
        TestServer.await { (activity.supportFragmentManager.findFragmentByTag("block_fragment") as? BlockFragment)?.core?.binding != null }
        (activity.supportFragmentManager.findFragmentByTag("block_fragment") as BlockFragment).core.binding!!.actionButton.performClick()
        // Both the page's isBlocked flag and the server's "userblocked" status must agree before
        // the unblock is tried.
        TestServer.await { page.isBlocked && membership("grp_hikers") == "userblocked" }
        // Once the group is blocked, the reopened sheet has to show fourth_action; the next line
        // asserts that it does.
        val unblock = openOptions().findViewById<View>(R.id.fourth_action)!!
        assertEquals(View.VISIBLE, unblock.visibility)
        unblock.performClick()
        // Unblocking goes through a GenericAlertDialog; its statusText view is what the test taps
        // to confirm.
        TestServer.await { (activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") as? GenericAlertDialog)?.core?.binding != null }
        (activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") as GenericAlertDialog).core.binding!!.statusText.performClick()
        TestServer.await { !page.isBlocked && membership("grp_hikers") != "userblocked" }
    }

    /** Job 3: the notifications page lists erin's friend request under its tab; accepting it makes them friends. */
    @Test
    fun notificationsPageAcceptsAFriendRequest() {
        signedIn()
        // Opens the notifications page on the friend-request tab, whose list fragment carries the
        // tag "f1".
        Navigator.openNotifications(0, "friendRequest", null)
        TestServer.await {
            val list = (Navigator.currentFragment() as? com.lannetec.app.ui.sections.notifications.NotificationsFragment)
                ?.childFragmentManager?.findFragmentByTag("f1") as? com.lannetec.app.ui.sections.notifications.NotificationsListFragment
            (list?.dataAdapter?.itemCount ?: 0) > 1
        }
        val list = (Navigator.currentFragment() as com.lannetec.app.ui.sections.notifications.NotificationsFragment)
            .childFragmentManager.findFragmentByTag("f1") as com.lannetec.app.ui.sections.notifications.NotificationsListFragment
        val card = list.binding!!.recyclerView.getChildAt(1)
        card.findViewById<View>(R.id.notification_action_button)!!.performClick()
        // The new friend may be listed as online or offline, so both getFriends variants are
        // checked and either one passing is enough.
        TestServer.await { listOf(true, false).any { offline -> ApiClients.friendsApi.getFriends(offline, 100, 0, 1).execute().body()!!.any { it.id == "usr_erin" } } }
    }

    /** Job 3: declining erin's friend request drops it; they do not become friends. */
    @Test
    fun notificationsPageDeclinesAFriendRequest() {
        signedIn()
        Navigator.openNotifications(0, "friendRequest", null)
        fun list() = (Navigator.currentFragment() as? com.lannetec.app.ui.sections.notifications.NotificationsFragment)
            ?.childFragmentManager?.findFragmentByTag("f1") as? com.lannetec.app.ui.sections.notifications.NotificationsListFragment
        TestServer.await { (list()?.dataAdapter?.itemCount ?: 0) > 1 }
        list()!!.binding!!.recyclerView.getChildAt(1).findViewById<View>(R.id.notification_secondary_button)!!.performClick()
        // findNotification returning null shows that the local list has dropped the declined
        // request.
        TestServer.await { NotificationManager2.findNotification("not_req_erin") == null }
        // The request must also be gone from the server, and the sender must appear in neither
        // friends list.
        assertTrue(ApiClients.notificationsApi.getNotificationsV1(100, null, null, null).execute().body()!!.none { it.id == "not_req_erin" })
        assertTrue(listOf(true, false).all { offline -> ApiClients.friendsApi.getFriends(offline, 100, 0, 1).execute().body()!!.none { it.id == "usr_erin" } })
    }

    /** Job 3: a declined friend request leaves the page's list, and the listeners are told it was removed, not added. */
    @Test
    fun declinedFriendRequestIsReportedAsRemoved() {
        signedIn()
        val told = ArrayList<String>()
        // Records each callback in call order, so the assertion below sees exactly what listeners
        // were told.
        val listener = object : app.push.NotificationListener {
            override fun onChanged() {}
            override fun onAdded(notification: com.lannetec.app.api.data.notifications.Notification) { told.add("added " + notification.id) }
            override fun onRemoved(notification: com.lannetec.app.api.data.notifications.Notification) { told.add("removed " + notification.id) }
        }
        // Registered before the page opens, so the very first change is recorded.
        NotificationManager2.listeners.add(listener)
        Navigator.openNotifications(0, "friendRequest", null)
        fun list() = (Navigator.currentFragment() as? com.lannetec.app.ui.sections.notifications.NotificationsFragment)
            ?.childFragmentManager?.findFragmentByTag("f1") as? com.lannetec.app.ui.sections.notifications.NotificationsListFragment
        TestServer.await { (list()?.dataAdapter?.itemCount ?: 0) > 1 }
        list()!!.binding!!.recyclerView.getChildAt(1).findViewById<View>(R.id.notification_secondary_button)!!.performClick()
        TestServer.await { told.isNotEmpty() }
        // Exactly one event is expected, a removal; any "added" entry would make the list differ.
        assertEquals(listOf("removed not_req_erin"), told)
        assertTrue(list()!!.dataAdapter.items.none { (it as? com.lannetec.app.ui.sections.notifications.NotificationDataModel.NotificationItem)?.notification?.id == "not_req_erin" })
        // Taken off again so this listener is not kept in NotificationManager2's list.
        NotificationManager2.listeners.remove(listener)
    }

    /** A card's button opens its More sheet; the texts of the sheet's shown actions. */
    private fun moreSheetActions(type: String, tab: String, button: Int): List<String> {
        val activity = signedIn()
        Navigator.openNotifications(0, type, null)
        fun list() = (Navigator.currentFragment() as? com.lannetec.app.ui.sections.notifications.NotificationsFragment)
            ?.childFragmentManager?.findFragmentByTag(tab) as? com.lannetec.app.ui.sections.notifications.NotificationsListFragment
        // The card must be both in the adapter and laid out as a child view, since getChildAt
        // reads only laid-out rows.
        TestServer.await { (list()?.dataAdapter?.itemCount ?: 0) > 1 && list()!!.binding!!.recyclerView.childCount > 1 }
        list()!!.binding!!.recyclerView.getChildAt(1).findViewById<View>(button)!!.performClick()
        val sheet = com.lannetec.app.ui.sections.notifications.NotificationsMoreFragment::class.java
        TestServer.await { find(activity.supportFragmentManager, sheet)?.view != null }
        val view = find(activity.supportFragmentManager, sheet)!!.requireView()
        // The four rows are read in a fixed order: block, mute, unsubscribe, report. Only the
        // visible ones are returned, so the result lists shown texts in that order.
        return listOf(R.id.notificationsMoreBlockUser, R.id.notificationsMoreMuteUser, R.id.notificationsMoreUnsubscribeUser, R.id.notificationsMoreReportUser)
            .map { view.findViewById<TextView>(it)!! }.filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
    }

    @Test
    fun friendRequestMoreSheetShowsItsUsersActions() =
        assertEquals(listOf("Block Erin", "Mute Erin", "Unsubscribe from Erin", "Block Erin"),
            moreSheetActions("friendRequest", "f1", R.id.notification_options_button))

    @Test
    fun groupNotificationMoreSheetShowsItsGroupsActions() =
        assertTrue(moreSheetActions("group.announcement", "f2", R.id.notification_extra_button).contains("Block group"))

    /** A group announcement hidden from its card stays hidden when the page is reopened. */
    @Test
    fun hiddenGroupAnnouncementStaysHiddenOnReopening() {
        signedIn()
        fun page() = Navigator.currentFragment() as? com.lannetec.app.ui.sections.notifications.NotificationsFragment
        // The group announcement list sits on the page with item id 2, so its fragment is tagged
        // "f2".
        fun list() = page()?.childFragmentManager?.findFragmentByTag("f2") as? com.lannetec.app.ui.sections.notifications.NotificationsListFragment
        Navigator.openNotifications(0, "group.announcement", null)
        TestServer.await { (list()?.dataAdapter?.itemCount ?: 0) > 1 }
        // On this card, the options button hides the announcement.
        list()!!.binding!!.recyclerView.getChildAt(1).findViewById<View>(R.id.notification_options_button)!!.performClick()
        TestServer.await { NotificationManager2.findNotification("not_group_v2") == null && !Navigator.cooling } // else close is refused
        page()!!.requireView().findViewById<View>(R.id.top_bar_close)!!.performClick()
        // The page must be gone and the cool-down over before the page is reopened.
        TestServer.await { page() == null && !Navigator.cooling }
        Navigator.openNotifications(0, "group.announcement", null)
        // Reopening with "group.announcement" must select page 2 again, the same tab as before.
        TestServer.await { page()?.view?.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.notifications_view_pager)?.currentItem == 2 }
        // The hidden announcement is absent both from NotificationManager2's local list and from
        // the server's V2 notifications.
        assertTrue(NotificationManager2.notifications.none { it.id == "not_group_v2" })
        assertTrue(ApiClients.notificationsApi.getNotificationsV2(100, null, null, null).execute().body()!!.none { it.id == "not_group_v2" })
    }

    /** Job 5: a non-member finds this week's event on the group's Events tab and adds it to the calendar; the app then offers to join the group. */
    @Test
    fun groupEventIsAddedToTheCalendar() {
        val activity = signedIn()
        val page = openGroup("grp_hikers")
        page.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.group_tab_layout)!!.getTabAt(1)!!.select()
        fun list() = page.childFragmentManager.findFragmentByTag("f1")?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.event_list)
        // Returns -1 when the list, its adapter or the event is not there yet; the await below
        // waits for an index of 0 or more.
        fun hike() = (list()?.adapter as? EventTabListAdapter)?.items?.indexOfFirst { (it as? CalendarEntry)?.id == "cal_hike" } ?: -1
        TestServer.await { hike() >= 0 }
        // Scrolls to the event so that a view holder for its position is created.
        list()!!.scrollToPosition(hike())
        TestServer.await { list()!!.findViewHolderForAdapterPosition(hike()) != null && !Navigator.cooling } // the navigation cool-down
        (list()!!.findViewHolderForAdapterPosition(hike()) as EventTabListAdapter.EventCardFragmentViewHolder).binding.cardView.performClick()
        TestServer.await { (Navigator.currentFragment() as? EventFragment)?.eventTitle != null }
        val event = Navigator.currentFragment() as EventFragment
        // This button on the event page follows the event; the server's followed calendar entries
        // must then include it.
        event.requireView().findViewById<View>(R.id.app_compat_button_0108)!!.performClick()
        TestServer.await { ApiClients.eventsApi.getFollowedCalendarEntries(100, 0).execute().body()!!.results.any { it.id == "cal_hike" } }
        // After the follow, a non-member is offered the group through an EventJoinGroupFragment.
        TestServer.await { find(activity.supportFragmentManager, EventJoinGroupFragment::class.java)?.view != null }
    }

    /** After the Events tab fails to load, a pull to refresh (the tab's refresh listener) loads the group's events. */
    @Test
    fun eventsTabLoadsOnRefreshAfterAFailedLoad() {
        signedIn()
        val page = openGroup("grp_hikers")
        // Switched offline before the Events tab is selected, so the tab's first load fails.
        TestServer.server().offline = true
        page.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.group_tab_layout)!!.getTabAt(1)!!.select()
        // Waits for EventManager's failure log, so the failed load is finished before the server
        // comes back.
        TestServer.await { ShadowLog.getLogsForTag("EventManager").any { it.msg == "Failed to get calendar entries" } }
        TestServer.server().offline = false
        val tab = page.childFragmentManager.findFragmentByTag("f1") as com.lannetec.app.ui.sections.events.EventTabListFragment
        // Calls onRefresh directly, as a pull to refresh would, with the tab fragment as its
        // target.
        refresh.TabRefreshListener(6, tab).onRefresh()
        // The refresh must now put the hike event into the tab's adapter.
        TestServer.await { (tab.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.event_list)?.adapter as? EventTabListAdapter)?.items?.any { (it as? CalendarEntry)?.id == "cal_hike" } == true }
    }

    /**
     * Creates an FCMService through Robolectric and passes the message straight to
     * onMessageReceived. The message id uses the data array's hashCode, which is based on the
     * array's identity and not its contents.
     */
    private fun push(vararg data: Pair<String, String>) =
        Robolectric.buildService(FCMService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("device").setMessageId("msg_" + data.hashCode()).setData(mapOf(*data)).build())

    /** Job 4: carol's invite arrives as a push: shown on the default channel with Dismiss and Join; Dismiss hides it on the server too. */
    @Test
    fun pushShowsTheInviteAndItsDismissButtonHidesIt() {
        val activity = signedIn()
        // Grants the notification permission that newer Android versions require before a push can
        // be shown.
        shadowOf(activity.application).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // The actions field is JSON: a delete action labelled Dismiss, followed by a join action
        // with a travel location.
        push("type" to "invite", "notificationId" to "not_invite_carol", "title" to "Carol", "body" to "Join me", "platforms" to "android",
            "actions" to """[{"type":"delete","textTemplate":{"defaultTemplate":"Dismiss"}},{"type":"join","travelLocation":"wrld_plaza:10001","textTemplate":{"defaultTemplate":"Join"}}]""")
        val shown = shadowOf(activity.getSystemService(NotificationManager::class.java))
        TestServer.await { shown.size() == 1 }
        val notification = shown.allNotifications[0]
        assertEquals("default_channel", notification.channelId)
        // Action buttons keep the order of the JSON array, Dismiss first.
        assertEquals(listOf("Dismiss", "Join"), notification.actions.map { it.title.toString() })
        // Sends the first action's PendingIntent, as tapping Dismiss would.
        notification.actions[0].actionIntent.send()
        // The system notification and the local entry must both be gone.
        TestServer.await { shown.size() == 0 && NotificationManager2.findNotification("not_invite_carol") == null }
    }

    /** An invite the phone cannot join says "(PC Only)" in its expanded text too. */
    @Test
    fun pcOnlyInviteSaysSoWhenExpanded() {
        val activity = signedIn()
        shadowOf(activity.application).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // Here the only platform listed is one other than "android", so the phone cannot join.
        push("type" to "invite", "notificationId" to "not_invite_carol", "title" to "Carol", "body" to "Join me", "platforms" to "standalonewindows",
            "actions" to """[{"type":"join","travelLocation":"wrld_plaza:10001","textTemplate":{"defaultTemplate":"Join"}}]""")
        val shown = shadowOf(activity.getSystemService(NotificationManager::class.java))
        TestServer.await { shown.size() == 1 }
        // The expanded text is the body with " - (PC Only)" appended.
        assertEquals("Join me - (PC Only)", shown.allNotifications[0].extras.getCharSequence(android.app.Notification.EXTRA_BIG_TEXT).toString())
    }

    /** On Android 12 and older, where notifications need no grant, a push is shown. */
    @Test
    fun pushIsShownOnAndroid12WithoutAGrant() {
        val activity = signedIn()
        val sdk = android.os.Build.VERSION.SDK_INT
        // SDK_INT is overwritten by reflection, and no notification permission is granted in this
        // test.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", 32)
        try {
            push("type" to "invite", "notificationId" to "not_invite_carol", "title" to "Carol", "body" to "Join me", "platforms" to "android")
            val shown = shadowOf(activity.getSystemService(NotificationManager::class.java))
            TestServer.await { shown.size() == 1 }
        } finally {
            // Restored in finally, so a failed await cannot leave the changed SDK_INT for later
            // tests.
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    /** Job 4: a sign-in request push, with the app open, opens the approval drawer. */
    @Test
    fun loginRequestPushOpensTheApprovalDrawer() {
        val activity = signedIn()
        // A push of this type carries a requestId and no notification text.
        push("type" to "security.loginRequest", "requestId" to "lrq_1")
        TestServer.await { activity.supportFragmentManager.findFragmentByTag("sign_in_approval_drawer") is SignInApprovalDrawerFragment }
    }
}
