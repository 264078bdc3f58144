/*
 * Hosts the four-tab notifications screen, a ViewPager2 of list pages driven by a TabLayout, and
 * keeps it in step with the shared NotificationCache. onCreateView builds the binding, registers
 * this fragment as a cache listener and wires the tab and page callbacks. onViewCreated fetches
 * notifications and then picks the tab to open. Cache callbacks update the tab titles, the current
 * page's list and the boop emoji explosion. Every method that touches views first checks that the
 * binding exists, because it is cleared in onDestroyView and onDetach.
 */
package com.lannetec.app.fragments.notifications

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.crypto.tink.internal.q_2
import com.unity3d.player.UnityPlayerActivity
import com.lannetec.app.MainActivity
import com.lannetec.app.NativeAndroidLayerApplication
import com.lannetec.app.R
import core.DeclineDialogs
import core.EmojiExplosion
import core.NotificationAudio
import core.NotificationCache
import core.NotificationListener
import listeners.BannerDismissListener
import model.Notification
import org.json.JSONObject
import provider.ActivityProvider
import scrolling.ScrollToTopAware
import tabs.TabLabelStrategy
import tasks.Cancelable
import util.AppLogger
import util.EmojiManager
import views.ViewFinder
import kotlin.math.ceil

/**
 * Tab positions are fixed throughout: 0 invites, 1 friend requests, 2 groups, 3 other, and both
 * navigation and title code rely on that order.
 */
class NotificationsFragment : Fragment(), NotificationListener {
    val TAG = "NotificationsFragment"

    /**
     * Set once in onCreateView and nulled when the view is destroyed or the fragment detaches; a
     * null value means there is no live view to update.
     */
    var binding: q_2? = null
    /**
     * Each entry is cancelled in onDetach and the list is then emptied; null entries are skipped.
     */
    val pendingRequests = ArrayList<Cancelable?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLogger.debug(TAG, "onCreateView()")

        // If we already have a ViewBinding, return its root view
        if (binding != null) {
            // When the binding is reused, setup below is skipped, so the listener and callbacks
            // are attached only once per binding.
            return binding!!.b as ConstraintLayout
        }

        // Otherwise, inflate the layout and create binding
        val rootView = inflater.inflate(R.layout.notifications, container, false)

        // Look up the required child views, remembering the first one that is missing
        var missingId = 2131362612
        // Each step updates missingId before its lookup, so when a lookup fails the block returns
        // null and missingId still names the first view that was not found.
        val newBinding = run {
            if ((ViewFinder.findChildViewById(rootView, 2131362612) as ConstraintLayout?) == null) return@run null
            missingId = 2131362617
            val tabs = ViewFinder.findChildViewById(rootView, 2131362617) as TabLayout? ?: return@run null
            missingId = 2131362618
            val tabsDivider = ViewFinder.findChildViewById(rootView, 2131362618) ?: return@run null
            missingId = 2131362619
            val pager = ViewFinder.findChildViewById(rootView, 2131362619) as ViewPager2? ?: return@run null
            missingId = 2131362648
            val overlay = ViewFinder.findChildViewById(rootView, 2131362648) ?: return@run null
            missingId = 2131362743
            val closeButton = ViewFinder.findChildViewById(rootView, 2131362743) as ImageView? ?: return@run null
            missingId = 2131362762
            if ((ViewFinder.findChildViewById(rootView, 2131362762) as TextView?) == null) return@run null
            missingId = 2131362903
            if ((ViewFinder.findChildViewById(rootView, 2131362903) as ImageView?) == null) return@run null
            q_2(rootView as ConstraintLayout, tabs, tabsDivider, pager, overlay, closeButton, 9)
        }
        if (newBinding == null) {
            // The id is turned into its resource name so that the error shows which view was
            // missing from the layout.
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        }
        binding = newBinding

        // listen for notification updates
        NotificationCache.instance.listenerList.items.add(this)

        val app = NativeAndroidLayerApplication.instance
        val activity = ActivityProvider.current().mainActivity()

        // ViewPager2 options
        (binding!!.e as ViewPager2).isUserInputEnabled = false
        (binding!!.e as ViewPager2).isSaveEnabled = false

        (binding!!.e as ViewPager2).offscreenPageLimit = 3
        (binding!!.g as ImageView).setOnClickListener(BannerDismissListener(5))

        // Must match number of tabs
        (binding!!.e as ViewPager2).offscreenPageLimit = 4

        // Set the Adapter
        (binding!!.e as ViewPager2).adapter = NotificationsViewPagerAdapter(this)

        // Attach the tabs to the pager
        TabLayoutMediator(
            binding!!.c as TabLayout,
            binding!!.e as ViewPager2,
            TabLabelStrategy(activity, 1)
        ).attach()

        // Re-selecting the current tab scrolls it to the top
        (binding!!.c as TabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            // Page fragments are looked up in this fragment's child FragmentManager under the tag
            // "f" plus the tab position; the child is scrolled only if it implements
            // ScrollToTopAware.
            override fun onTabReselected(tab: TabLayout.Tab) {
                val fragmentTag = "f${tab.position}"
                val currentFragment = childFragmentManager.findFragmentByTag(fragmentTag)
                if (currentFragment is ScrollToTopAware) {
                    currentFragment.scrollToTop()
                }
            }
        })

        // Handle page changes
        (binding!!.e as ViewPager2).registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The adapter is read back from the pager on each change, so this callback
                    // must not run before the adapter is set above.
                    val adapter = (binding!!.e as ViewPager2).adapter as NotificationsViewPagerAdapter
                    AppLogger.debug(adapter.logTag, "page changed to position $position")

                    val fragmentTag = "f$position"
                    // Only a NotificationsListFragment is refreshed; a page whose fragment does
                    // not exist yet is skipped.
                    val currentFragment = adapter.fragment.childFragmentManager.findFragmentByTag(fragmentTag)
                    if (currentFragment is NotificationsListFragment) {
                        currentFragment.updateNotifications()
                    }

                    // Landing on the "other" tab (position 3) is what triggers the boop explosion.
                    if (position == 3) {
                        explodeBoops()
                    }
                }
            })

        // return root view
        return binding!!.b as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.debug(TAG, "onViewCreated()")

        // Check for arguments from navigation
        val defaultTab = arguments?.getInt("defaultTab", 0) ?: 0
        val notificationsType = arguments?.getString("type")
        val notificationsId = arguments?.getString("notificationId")
        val openDeclineDialog = arguments?.getBoolean("openDeclineDialog", false) ?: false

        // Navigation runs in the fetch callback so that tab choice sees the fetched notifications;
        // the arguments are read first and captured by the lambda.
        NotificationCache.instance.fetch(false) {
            navigateToNotification(
                defaultTab,
                notificationsType,
                notificationsId,
                senderName = null,
                openDeclineDialog = openDeclineDialog
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.debug(TAG, "onDestroyView()")

        // stop listening for notification updates
        NotificationCache.instance.listenerList.items.remove(this)
        // Audio is released here and again in onDetach, whichever comes first.
        NotificationAudio.release()

        // clear binding
        if (binding != null) {
            binding = null
        }
    }

    override fun onDetach() {
        super.onDetach()
        AppLogger.debug(TAG, "onDetach()")

        // stop listening for notification updates
        NotificationCache.instance.listenerList.items.remove(this)
        NotificationAudio.release()

        // clear binding
        if (binding != null) {
            binding = null
        }

        // Pending requests are cancelled only on detach, not when the view is destroyed.
        for (request in pendingRequests) {
            request?.cancel()
        }
        pendingRequests.clear()
    }


    /**
     * Restores both navigation bars each time the screen resumes and marks this screen's bottom
     * navigation icon.
     */
    override fun onResume() {
        super.onResume()

        // ensure top and bottom nav is visible
        MainActivity.rootFragment?.setTopNavVisible(true)
        MainActivity.rootFragment?.setBottomNavVisible(true)

        // highlight the bottom nav icon
        MainActivity.rootFragment?.bottomNavFragment?.selectBottomNavIcon2(
            this
        )
    }

    /**
     * Finds boop notifications not yet exploded, marks them exploded and plays a burst sized by
     * their emoji ids. A boop is marked only when its details hold a usable emojiId, so the others
     * stay unexploded and are checked again later.
     */
    fun explodeBoops() {
        AppLogger.debug(TAG, "Checking for boop explosion...")

        // look for unexploded boops
        val unexplodedBoops = NotificationCache.instance.notifications
            .asSequence()
            .filter { !it.isExploded() && it.type() == "boop" }
            .toList()

        // With no unexploded boops, nothing is parsed or marked.
        if (unexplodedBoops.isEmpty()) {
            AppLogger.debug(TAG, "No unexploded boops found, not exploding anything.")
            return
        }

        AppLogger.debug(TAG, "Found ${unexplodedBoops.size} unexploded boops, exploding them!")

        // marking all boops as exploded and extract emoji ids
        val emojiIds: MutableList<String> = mutableListOf()
        unexplodedBoops.forEach { boop ->
            val details = boop.details()
            // details is re-parsed from its string form; optString gives an empty string if the key
            // "emojiId" is absent.
            if (details != null) {
                val json = JSONObject(details.toString())
                val emojiId = json.optString("emojiId")
                // The literal text "null" is rejected as well as an empty string.
                if (!emojiId.isNullOrEmpty() && emojiId != "null") {
                    boop.markExploded()
                    emojiIds.add(emojiId)
                }
            }
        }

        // Every boop was skipped for lacking an emoji id, so there is nothing to show.
        if (emojiIds.isEmpty()) {
            AppLogger.debug(TAG, "No emoji ids found in unexploded boops, not exploding anything.")
            return
        }

        AppLogger.debug("Emojis", "emojiExplosion: $emojiIds")
        // The burst is built only when UnityPlayerActivity.t is false; the boops are already
        // marked exploded either way.
        if (!UnityPlayerActivity.t) {
            // between 10 and 20 emojis in total
            val explosionSize = emojiIds.size.coerceIn(10, 20)

            // how often each emoji occurs
            val occurrences = LinkedHashMap<String, Int>()
            // Counts repeats, e.g. ids [a, a, b] give a=2, b=1; the LinkedHashMap keeps first-seen
            // order.
            for (id in emojiIds) {
                occurrences[id] = occurrences.getOrDefault(id, 0) + 1
            }

            // share of each emoji in the explosion
            val totalCount = emojiIds.size
            val shares = LinkedHashMap<String, Float>()
            // Share is count over all ids: a=2/3, b=1/3 in the example above.
            for ((id, occurrenceCount) in occurrences) {
                shares[id] = occurrenceCount.toFloat() / totalCount
            }

            for ((id, share) in shares) {
                // The 0.01 cutoff matters only past 100 ids; with 150 ids an emoji seen once has a
                // share of about 0.0067 and is dropped.
                if (share >= 0.01) {
                    // Count is explosionSize times share, rounded up: with three ids the size is
                    // clamped up to 10, so a gets ceil(6.67)=7 and b ceil(3.33)=4, 11 emojis in
                    // total, since rounding up can exceed the size.
                    val emojiCount = ceil(explosionSize * share).toInt()
                    val app = NativeAndroidLayerApplication.instance
                    val activity = ActivityProvider.current().mainActivity()
                    // Ids prefixed "default_" are resolved locally through EmojiManager and
                    // skipped if not found; other ids are fetched, with the burst handed over as
                    // an EmojiExplosion.
                    if (id.startsWith("default_")) {
                        val defaultEmoji = EmojiManager.findDefaultEmoji(activity, id)
                        if (defaultEmoji != null) {
                            EmojiManager.explodeDefaultEmoji(emojiCount, defaultEmoji.content)
                        }
                    } else {
                        EmojiManager.fetchEmoji(id, EmojiExplosion(emojiCount, 2, activity))
                    }
                }
            }
        }
    }

    /**
     * Picks the tab in this order: a nonzero defaultTab, else the tab mapped from type, else the
     * first tab with unseen notifications. It then may open a decline dialog.
     */
    fun navigateToNotification(defaultTab: Int?, type: String?, notificationId: String?, senderName: String?, openDeclineDialog: Boolean = false) {
        // Returns early when the view does not exist, including after onDestroyView cleared the
        // binding.
        if (binding == null) {
            AppLogger.error(TAG, "goToNotification() called before onCreateView()", null)
            return
        }

        // A defaultTab of 0 means none was asked for, so a caller cannot force tab 0 this way; 0
        // falls through to type or to the unseen check.
        if (defaultTab != 0) {
            AppLogger.debug(TAG, "Navigating to default tab: $defaultTab")
            (binding!!.e as ViewPager2).currentItem = defaultTab!!
        } else if (type != null) {
            AppLogger.debug(TAG, "Navigating to tab by type: $type")
            // Known types map to tabs, e.g. "group.invite" goes to 2; any unlisted type, such as
            // "boop", goes to 3.
            val tabIndex = when(type) {
                "invite", "requestInvite" -> 0
                "friendRequest" -> 1
                "group.announcement",
                "group.invite",
                "event.announcement",
                "group.joinRequest" -> 2
                else -> 3 // "other"
            }
            (binding!!.e as ViewPager2).currentItem = tabIndex
        } else {
            AppLogger.debug(TAG, "Navigating to first tab with unseen notifications")

            // The binding was checked on entry; this repeats that check.
            if (binding != null) {
                AppLogger.debug(TAG, "Determining first tab with unseen notifications...")

                // Invites count when unseen; friend requests count only when also not actioned.
                val hasUnreadInvites = NotificationCache.instance.notifications.any { n ->
                    !n.isSeen() && (n.type() == "invite" || n.type() == "requestInvite")
                }

                val hasUnreadFriendRequests = NotificationCache.instance.notifications.any { n ->
                    !n.isSeen() && n.type() == "friendRequest" && !n.isActioned()
                }

                // Group activity is matched by prefix, "group.", "events." or "event.".
                val hasUnreadGroups = NotificationCache.instance.notifications.any { n ->
                    !n.isSeen() && (n.type().startsWith("group.") || n.type().startsWith("events.") || n.type().startsWith("event."))
                }

                // "Other" is whatever unseen notification fits none of the tests above.
                val hasOtherUnreadNotifications = NotificationCache.instance.notifications.count { n ->
                    !n.isSeen() &&
                            n.type() != "invite" &&
                            n.type() != "requestInvite" &&
                            n.type() != "friendRequest" &&
                            !n.type().startsWith("group.") &&
                            !n.type().startsWith("events.") &&
                            !n.type().startsWith("event.")
                } > 0

                // First match wins, so unseen invites outrank everything; with nothing unseen the
                // invites tab opens.
                val tabIndex = when {
                    hasUnreadInvites -> {
                        AppLogger.debug(TAG, "Navigating to invites tab")
                        0 // Invites
                    }
                    hasUnreadFriendRequests -> {
                        AppLogger.debug(TAG, "Navigating to friend requests tab")
                        1 // Friend Requests
                    }
                    hasUnreadGroups -> {
                        AppLogger.debug(TAG, "Navigating to groups tab")
                        2 // Groups
                    }
                    hasOtherUnreadNotifications -> {
                        AppLogger.debug(TAG, "Navigating to other tab")
                        3 // Other
                    }
                    else -> 0 // Default to Invites
                }

                (binding!!.e as ViewPager2).currentItem = tabIndex

                // Explicitly refresh the current fragment
                val adapter = (binding!!.e as ViewPager2).adapter as NotificationsViewPagerAdapter
                // Setting currentItem to the page already shown does not fire onPageSelected, so
                // the page is refreshed directly.
                adapter.refreshFragment(tabIndex)
            }
        }

        // open decline dialog if requested
        if (!notificationId.isNullOrEmpty() && openDeclineDialog) {
            // The dialog opens after any of the three branches, but only when an id is given and
            // the flag is set; senderName is passed through, and it is null when called from
            // onViewCreated.
            val app = NativeAndroidLayerApplication.instance
            val message = ActivityProvider.current().mainActivity().getString(R.string.notifications_decline_with_message)
            DeclineDialogs.showDeclineDialog(
                senderName,
                message,
                notificationId
            )
        }
    }

    /**
     * Adds a red bullet to each tab title whose category has unseen notifications, using the same
     * grouping rules as navigateToNotification.
     */
    fun updateTabTitles() {
        if (binding == null) return

        AppLogger.debug(TAG, "Updating tab titles")
        val app = NativeAndroidLayerApplication.instance
        val context: Context = ActivityProvider.current().mainActivity()

        // Each category is one pass over the cache; an empty cache gives four plain titles.
        val hasUnreadInvites = NotificationCache.instance.notifications.any { n ->
            !n.isSeen() && (n.type() == "invite" || n.type() == "requestInvite")
        }
        val hasUnreadFriendRequests = NotificationCache.instance.notifications.any { n ->
            !n.isSeen() && n.type() == "friendRequest" && !n.isActioned()
        }
        val hasUnreadGroups = NotificationCache.instance.notifications.any { n ->
            !n.isSeen() && (n.type().startsWith("group.") || n.type().startsWith("events.") || n.type().startsWith("event."))
        }
        // Only whether this count is above zero is used.
        val otherUnreadCount = NotificationCache.instance.notifications.count { n ->
            !n.isSeen() &&
                    n.type() != "invite" &&
                    n.type() != "requestInvite" &&
                    n.type() != "friendRequest" &&
                    !n.type().startsWith("group.") &&
                    !n.type().startsWith("events.") &&
                    !n.type().startsWith("event.")
        }
        val hasOtherUnreadNotifications = otherUnreadCount > 0

        // Use helper function to create tab labels
        val titles = arrayOf(
            buildTabLabel(context.getString(R.string.notifications_invites), hasUnreadInvites),
            buildTabLabel(context.getString(R.string.notifications_friend_requests), hasUnreadFriendRequests),
            buildTabLabel(context.getString(R.string.general_groups), hasUnreadGroups),
            buildTabLabel(context.getString(R.string.general_other), hasOtherUnreadNotifications)
        )

        // Set tab labels
        (binding!!.c as TabLayout).getTabAt(0)?.text = titles[0]
        (binding!!.c as TabLayout).getTabAt(1)?.text = titles[1]
        (binding!!.c as TabLayout).getTabAt(2)?.text = titles[2]
        (binding!!.c as TabLayout).getTabAt(3)?.text = titles[3]
    }

    /**
     * Notification was added
     */
    override fun onNotificationAdded(notification: Notification) {
        // A new notification changes only the unseen bullets here; the lists are refreshed on page
        // change or through onNotificationsChanged.
        updateTabTitles()
    }

    /**
     * Notification was removed
     */
    override fun onNotificationUpdated(notification: Notification) {
        // Removes the notification's row from the visible page only; other pages pick up changes
        // when they are next selected and call updateNotifications.
        if (binding == null) return

        AppLogger.debug(TAG, "Notification removed - ${notification.id()} (${notification.type()})")

        // Get current fragment
        val adapter = (binding!!.e as ViewPager2).adapter as NotificationsViewPagerAdapter
        val currentPosition = (binding!!.e as ViewPager2).currentItem
        AppLogger.debug(adapter.logTag, "removing notification from fragment at position $currentPosition, notificationId=${notification.id()}")
        // Same tag lookup as in onPageSelected; if the current page is not a
        // NotificationsListFragment, nothing is removed.
        val fragmentTag = "f$currentPosition"
        val currentFragment = adapter.fragment.childFragmentManager.findFragmentByTag(fragmentTag)

        // only process if it's a list fragment
        if (currentFragment is NotificationsListFragment) {
            val dataAdapter = currentFragment.getDataAdapter()
            val items = dataAdapter.items

            // Find and remove the notification
            var removePosition = -1
            // Matches by id and stops at the first hit; rows that are not NotificationItem never
            // match.
            for (i in items.indices) {
                val item = items[i]
                val isMatch = when (item) {
                    is NotificationDataModel.NotificationItem -> item.notification.id() == notification.id()
                    else -> false
                }

                if (isMatch) {
                    removePosition = i
                    break
                }
            }

            // Remove the notification if found
            if (removePosition != -1) {
                // The row is removed from the list before RecyclerView is told, so the adapter's
                // item count agrees with the removal.
                items.removeAt(removePosition)
                dataAdapter.notifyItemRangeRemoved(removePosition, 1)
            }
        }
    }

    /**
     * Notifications list was updated
     */
    override fun onNotificationsChanged() {
        // Full refresh: titles, then the visible page, then boops if the "other" tab is showing.
        if (binding == null) return

        AppLogger.debug(TAG, "Notifications updated, updating UI")
        updateTabTitles()

        // update current fragment
        val adapter = (binding!!.e as ViewPager2).adapter as NotificationsViewPagerAdapter
        // Only the current page is refreshed; the others refresh when selected.
        adapter.refreshFragment((binding!!.e as ViewPager2).currentItem)

        // explode boops when the other tab is shown
        if ((binding!!.e as ViewPager2).currentItem == 3) {
            // Catches boops that arrive while tab 3 is already showing, since onPageSelected does
            // not fire again.
            explodeBoops()
        }
    }
}

/**
 * Helper to build tab label with colored bullet
 */
fun buildTabLabel(text: String, showBullet: Boolean): SpannableStringBuilder {
    // Builds a tab title; with showBullet the result is the text, a space and a red "•".
    val builder = SpannableStringBuilder()
    builder.append(text)
    // Without a bullet the result is just the text, with no spans.
    if (showBullet) {
        builder.append(" ")
        val bullet = SpannableString("•")
        // The red span covers only the bullet, leaving the title text in the tab's own colour.
        bullet.setSpan(
            ForegroundColorSpan(Color.RED),
            0,
            bullet.length,
            0
        )
        builder.append(bullet)
    }
    return builder
}
