/*
 * Shows notifications in a four-tab pager (invites, friend requests, groups, other) and keeps it
 * in step with NotificationManager2. onCreateView builds the binding by hand, wires the tabs and
 * pager, and registers the fragment as a NotificationListener. onViewCreated then waits for the
 * notifications to load and calls goToNotification, which picks a tab from the arguments or from
 * unseen notifications. The listener callbacks refresh the red unseen dots in the tab titles and
 * refresh or trim the visible list page, and opening the "other" tab starts emoji explosions for
 * boop notifications. The binding is the shared state: onRemoved, onChanged, goToNotification and
 * updateTabTitles return early while it is null, and onDestroyView and onDetach clear it and
 * unregister the listener.
 */
package com.lannetec.app.ui.sections.notifications

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import retrofit2.Call
import databinding.FragmentNotificationsBinding
import app.emoji.EmojiHelper
import app.emoji.InviteManager
import app.files.Logger
import app.files.cancelAll
import app.files.getFileById
import emoji.ExplodeEmojiAction
import navigation.Navigator
import app.push.NotificationListener
import app.ui.clicks3.SimpleActionListener
import scrolling.ScrollToTopAware
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.unity3d.player.UnityPlayerActivity
import com.lannetec.app.R
import com.lannetec.app.api.data.notifications.Notification
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.core.notifications.NotificationManager2
import org.json.JSONObject
import kotlin.math.ceil

/**
 * Receives added, removed and changed notifications from NotificationManager2 only while it is in
 * NotificationManager2.listeners.list, which happens between onCreateView and onDestroyView or
 * onDetach.
 */
class NotificationsFragment : Fragment(), NotificationListener {
    /**
     * Non-null only while a view exists. It is set in onCreateView and set back to null in
     * onDestroyView and onDetach.
     */
    private var binding: FragmentNotificationsBinding? = null

    /**
     * Calls held here are cancelled and the list is emptied in onDetach. Null entries are allowed
     * and are skipped.
     */
    private val cancellables = ArrayList<Call<*>?>()

    override fun onRemoved(notification: Notification) {
        // Removals can arrive while no view exists. They are ignored until the view is
        // created again.
        binding ?: return

        Logger.log(
            tag,
            "Notification removed - ${notification.id} (${notification.type})"
        )
        // Only the page currently shown is updated. Other pages keep the removed item until they
        // are refreshed, for example through updateNotifications when their page is selected.
        val adapter = binding!!.pager.adapter as NotificationsViewPagerAdapter
        val currentTab = binding!!.pager.currentItem

        Logger.log(
            adapter.TAG,
            "removing notification from fragment at position $currentTab, notificationId=${notification.id}"
        )

        // The page fragment is found by the tag "f" plus the pager position. Any fragment that is
        // not a NotificationsListFragment, or a missing one, is left alone.
        when (val fragment =
            adapter.fragment.childFragmentManager.findFragmentByTag("f$currentTab")) {
            is NotificationsListFragment -> {
                val dataAdapter = fragment.dataAdapter
                val items = dataAdapter.items

                // indexOfFirst returns -1 when the notification is not on this page, for example
                // when it belongs to another tab. In that case nothing is removed.
                val position = items.indexOfFirst {
                    it is NotificationDataModel.NotificationItem && it.notification.id == notification.id
                }
                if(position != -1) {
                    items.removeAt(position)
                    // notify the adapter's observers that one item was removed at this position
                    dataAdapter.notifyItemRangeRemoved(position, 1)
                }
            }
        }


    }

    /**
     * Rebuilds the unseen dots, reloads the visible page and, on the "other" tab, runs the boop
     * check again so that newly arrived boops explode at once.
     */
    override fun onChanged() {
        binding ?: return

        Logger.log(tag, "Notifications updated, updating UI")
        updateTabTitles()

        val adapter = binding!!.pager.adapter as NotificationsViewPagerAdapter
        adapter.refreshFragment(binding!!.pager.currentItem)

        // Position 3 is the "other" tab. A "boop" type is not an invite, friend request, group or
        // event type, so boops are listed there.
        if (binding!!.pager.currentItem == 3) {
            explodeBoops()
        }
    }

    /**
     * updateTabTitles checks the binding itself, so no check is needed here.
     */
    override fun onAdded(notification: Notification) {
        updateTabTitles()
    }

    /**
     * Picks the tab in this order: a non-zero defaultTab, then the type, then the first tab with
     * unseen notifications. It then opens the decline dialog if asked. Because 0 means "no
     * default", tab 0 can only be reached through the type or the unseen rules.
     */
    fun goToNotification(
        defaultTab: Int?,
        type: String?,
        notificationId: String?,
        openDeclineDialog: Boolean
    ) {
        if (binding == null) {
            Log.w(tag, "goToNotification() called before onCreateView()", null)
            return
        }
        if (defaultTab!! != 0) {
            Logger.log(tag, "Navigating to default tab: $defaultTab")
            binding!!.pager.currentItem = defaultTab
        } else if (type != null) {
            Logger.log(tag, "Navigating to tab by type: $type")
            // For example, "friendRequest" maps to tab 1 and "group.announcement" to tab 2.
            // "boop", and also an "events." type, fall to tab 3.
            binding!!.pager.currentItem = when (type) {
                "invite", "requestInvite" -> 0
                "friendRequest" -> 1
                "group.invite", "group.joinRequest", "group.announcement", "event.announcement" -> 2
                else -> 3
            }
        } else {
            Logger.log(tag, "Navigating to first tab with unseen notifications")
            if (binding != null) {
                Logger.log(tag, "Determining first tab with unseen notifications...")

                // These four tests must match the ones in updateTabTitles, so that the tab chosen
                // here is one that shows a red dot. A hidden friend request counts for neither tab
                // 1 nor tab 3.
                val invitesUnseen =
                    NotificationManager2.notifications.any { !it.seenLocally && (it.type == "invite" || it.type == "requestInvite") }
                val friendRequestsUnseen =
                    NotificationManager2.notifications.any { !it.seenLocally && it.type == "friendRequest" && !it.isHiddenFriendRequest }
                val groupsUnseen =
                    NotificationManager2.notifications.any { !it.seenLocally && (it.type.startsWith("group.") || it.type.startsWith("events.") || it.type.startsWith("event.")) }
                val othersUnseen =
                    NotificationManager2.notifications.count { !it.seenLocally && it.type != "invite" && it.type != "requestInvite" && it.type != "friendRequest" && !it.type.startsWith(
                        "group."
                    ) && !it.type.startsWith("events.") && !it.type.startsWith("event.") } > 0

                // The first tab with anything unseen wins. With unseen invites and unseen groups,
                // tab 0 is chosen.
                val tabPosition = if (invitesUnseen) {
                    Logger.log(tag, "Navigating to invites tab")
                    0
                } else if (friendRequestsUnseen) {
                    Logger.log(tag, "Navigating to friend requests tab")
                    1
                } else if (groupsUnseen) {
                    Logger.log(tag, "Navigating to groups tab")
                    2
                } else if (othersUnseen) {
                    Logger.log(tag, "Navigating to other tab")
                    3
                } else {
                    // When nothing is unseen, the invites tab is used.
                    0
                }
                binding!!.pager.currentItem = tabPosition

                val adapter = binding!!.pager.adapter as NotificationsViewPagerAdapter
                // The page is reloaded after it is selected, so that it shows the current
                // notifications.
                adapter.refreshFragment(tabPosition);
            }
        }

        // This runs after the tab choice, whichever branch was taken. It needs a non-empty id and
        // the flag set.
        if (notificationId != null && notificationId.isNotEmpty() && openDeclineDialog) {
            InviteManager.showInviteDialog(
                null,
                NativeAndroidLayerApplication.instance.getString(R.string.notifications_decline_with_message),
                notificationId
            )
        }
    }

    private val tag = "NotificationsFragment"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.log(tag, "onCreateView()")
        // A new view is built only when no binding exists. If one is still present, its root is
        // returned again.
        binding ?: run {
            val root = inflater.inflate(R.layout.fragment_notifications, container, false)

            // Fails at once with the resource name when the layout lacks a required view, instead
            // of failing later on a null.
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

            // The header, title and watermark are only checked to exist. They are not kept in the
            // binding.
            ViewBindings.findChildViewById<View>(root, R.id.notifications_header) as ConstraintLayout?
                ?: missingView(R.id.notifications_header)
            val tabLayout = ViewBindings.findChildViewById<View>(root, R.id.notifications_tab_layout) as TabLayout?
                ?: missingView(R.id.notifications_tab_layout)
            val tabDivider = ViewBindings.findChildViewById<View>(root, R.id.notifications_tab_divider) as View?
                ?: missingView(R.id.notifications_tab_divider)
            val pager = ViewBindings.findChildViewById<View>(root, R.id.notifications_view_pager) as ViewPager2?
                ?: missingView(R.id.notifications_view_pager)
            val divider = ViewBindings.findChildViewById<View>(root, R.id.page_divider) as View?
                ?: missingView(R.id.page_divider)
            val closeButton = ViewBindings.findChildViewById<View>(root, R.id.top_bar_close) as ImageView?
                ?: missingView(R.id.top_bar_close)
            ViewBindings.findChildViewById<View>(root, R.id.top_bar_title) as TextView?
                ?: missingView(R.id.top_bar_title)
            ViewBindings.findChildViewById<View>(root, R.id.watermark_image) as ImageView?
                ?: missingView(R.id.watermark_image)

            // The binding is built from the views found above. Only the tab layout, dividers,
            // pager and close button can be reached through it.
            binding = FragmentNotificationsBinding(
                root as ConstraintLayout,
                tabLayout,
                tabDivider,
                pager,
                divider,
                closeButton
            )

            // Removed again in onDestroyView() and onDetach().
            NotificationManager2.listeners.list.add(this)

            val activity = NativeAndroidLayerApplication.ApplicationAccessor.getInstance().mainActivity

            binding?.pager?.isUserInputEnabled = false // disable swipe gestures
            // The pager does not restore its page. onViewCreated chooses the page from the arguments each
            // time.
            binding!!.pager.isSaveEnabled = false
            binding!!.pager.offscreenPageLimit = 3

            binding!!.closeButton.setOnClickListener(
                SimpleActionListener(0)
            )

            // Set after the earlier limit of 3, so the pager ends up with a limit of 4. With only
            // four pages, every page fragment stays created and can be found by its "f" tag.
            binding?.pager?.offscreenPageLimit = 4
            val adapter = NotificationsViewPagerAdapter(this@NotificationsFragment)
            binding!!.pager.adapter = adapter

            // Names the tabs by position. Any position above 3 throws, so the pager adapter must
            // not have more than four pages.
            TabLayoutMediator(
                binding!!.tabLayout,
                binding!!.pager,
                { tab, position ->
                    tab.text = requireActivity().getString(
                        when (position) {
                            0 -> R.string.notifications_invites
                            1 -> R.string.notifications_friend_requests
                            2 -> R.string.general_groups
                            3 -> R.string.general_other
                            else -> throw IllegalArgumentException("Invalid Notifications View Pager Position")
                        }
                    )
                }
            ).attach()
            binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Uses this fragment's own childFragmentManager with the same "f" plus
                    // position tag as the other lookups.
                    val fragment = childFragmentManager.findFragmentByTag("f" + tab.position)
                    if (fragment is ScrollToTopAware) {
                        fragment.scrollToTop()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
            // registers the page change callback on the pager
            binding!!.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Selecting a page, by tab or in code, reloads its list and, for the "other" tab,
                // checks for boops to explode.
                override fun onPageSelected(position: Int) {
                    val pagerAdapter =
                        binding!!.pager.adapter as NotificationsViewPagerAdapter
                    Logger.log(
                        pagerAdapter.TAG,
                        "page changed to position $position"
                    )
                    val fragment = pagerAdapter.fragment.childFragmentManager.findFragmentByTag("f$position")
                    (fragment as? NotificationsListFragment)?.updateNotifications()

                    if (position == 3) {
                        explodeBoops()
                    }
                }
            })
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(tag, "onDestroyView()")
        // Unregistering stops callbacks that would arrive after the view is gone.
        NotificationManager2.listeners.list.remove(this)
        cancelAll()
        if (binding != null) {
            // The adapter is detached from the pager before the binding is dropped.
            binding!!.pager.adapter = null
            binding = null
        }
    }

    override fun onDetach() {
        super.onDetach()
        Logger.log(tag, "onDetach()")
        // The same cleanup as onDestroyView is repeated here, with the adapter left attached, and
        // the held calls are cancelled as well.
        NotificationManager2.listeners.list.remove(this)
        cancelAll()
        if (binding != null) {
            binding = null
        }
        cancellables.forEach {
            it?.cancel()
        }
        cancellables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Each time the fragment resumes, the top and bottom navigation are shown and this
        // fragment's bottom-nav icon is marked as selected.
        Navigator.rootLayoutFragment?.setTopNavVisible(true)
        Navigator.rootLayoutFragment?.setBottomNavVisible(true)
        Navigator.rootLayoutFragment?.bottomNavFragment?.selectBottomNavIcon(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.log(tag, "onViewCreated()")

        // The defaults lead to the type rule or the first-unseen rule in goToNotification.
        val defaultTab = this.arguments?.getInt("defaultTab") ?: 0
        val type = this.arguments?.getString("type")
        val notificationId =
            this.arguments?.getString("notificationId")
        // Bundle.getBoolean gives false for a missing key, and the elvis covers a missing
        // arguments bundle.
        val openDeclineDialog = this.arguments?.getBoolean("openDeclineDialog") ?: false

        // Navigation waits until the notifications are loaded, because the unseen checks read
        // NotificationManager2.notifications. goToNotification returns early if the view is gone
        // by then.
        NotificationManager2.getNotifications(false) {
            goToNotification(
                defaultTab,
                type,
                notificationId,
                openDeclineDialog
            )
        }
    }

    /**
     * Puts a red dot after each tab title that has unseen notifications. getTabAt returns null for
     * a missing tab, which is then skipped.
     */
    fun updateTabTitles() {
        binding ?: return
        Logger.log(tag, "Updating tab titles")
        val context: Context = NativeAndroidLayerApplication.ApplicationAccessor.getInstance().mainActivity

        val invitesUnseen =
            NotificationManager2.notifications.any { !it.seenLocally && (it.type == "invite" || it.type == "requestInvite") }
        val friendRequestsUnseen =
            NotificationManager2.notifications.any { !it.seenLocally && it.type == "friendRequest" && !it.isHiddenFriendRequest }
        val groupsUnseen =
            NotificationManager2.notifications.any { !it.seenLocally && (it.type.startsWith("group.") || it.type.startsWith("events.") || it.type.startsWith("event.")) }
        val othersUnseen =
            NotificationManager2.notifications.count { !it.seenLocally && it.type != "invite" && it.type != "requestInvite" && it.type != "friendRequest" && !it.type.startsWith(
                "group."
            ) && !it.type.startsWith("events.") && !it.type.startsWith("event.") } > 0

        binding!!.tabLayout.getTabAt(0)?.setText(
            buildTabTitle(
                context.getString(R.string.notifications_invites), invitesUnseen
            )
        )
        binding!!.tabLayout.getTabAt(1)?.setText(
            buildTabTitle(
                context.getString(R.string.notifications_friend_requests), friendRequestsUnseen
            )
        )
        binding!!.tabLayout.getTabAt(2)?.setText(
                buildTabTitle(
                    context.getString(R.string.general_groups), groupsUnseen
                )
            )
        binding!!.tabLayout.getTabAt(3)?.setText(
            buildTabTitle(
                context.getString(R.string.general_other), othersUnseen
            )
        )
    }

    /**
     * Does not check the binding. It reads only NotificationManager2 and the main activity.
     */
    fun explodeBoops() {
        Logger.log(tag, "Checking for boop explosion...")
        // didAnimate makes each boop explode once. Boops without a usable emojiId stay unmarked
        // and are checked again on the next call.
        val boops = NotificationManager2.notifications.filter { !it.didAnimate && it.type == "boop" }
        if (boops.isEmpty()) {
            Logger.log(tag, "No unexploded boops found, not exploding anything.")
            return
        }
        Logger.log(tag, "Found ${boops.size} unexploded boops, exploding them!")
        val explodeFor = ArrayList<String>()
        for (boop in boops) {
            if (boop.details != null) {
                val emojiId = JSONObject(boop.details.toString()).optString("emojiId")
                // optString gives an empty string for a missing key. The literal text "null" is
                // rejected too.
                if (emojiId != null && emojiId.isNotEmpty() && emojiId != "null") {
                    // The boop is marked here, before the client check below. A boop seen while
                    // the client is shown is therefore marked without exploding.
                    boop.didAnimate = true
                    explodeFor.add(emojiId)
                }
            }
        }
        if(explodeFor.isEmpty()) {
            Logger.log(tag, "No emoji ids found in unexploded boops, not exploding anything.")
            return
        }

        Logger.log("Emojis", "emojiExplosion: $explodeFor")
        // Explosions only run while the client is not shown.
        if (!UnityPlayerActivity.clientShown) {
            // total number of emojis to show: the number of ids, kept between 10 and 20
            val total = if (explodeFor.size < 10) {
                10
            } else if (explodeFor.size <= 20) {
                explodeFor.size
            } else {
                20
            }

            Logger.log("StringHelpers", "Calculating percentage of unique entries in list of size ${explodeFor.size}")
            // LinkedHashMap keeps the order in which ids were first seen, so explosions start in
            // that order.
            val counts = LinkedHashMap<String, Int>()
            for (id in explodeFor) {
                counts[id] = counts.getOrDefault(id, 0) + 1
            }
            val size = explodeFor.size
            val shares = LinkedHashMap<String, Float>()
            for ((id, count) in counts) {
                // For example, ids [a, a, b] give a = 2/3 and b = 1/3.
                shares[id] = count.toFloat() / size
            }

            for ((emojiId, share) in shares) {
                // This only filters lists longer than 100. For example, an id seen once among 101
                // has a share of about 0.0099 and is skipped.
                if (share >= 0.01) {
                    // Rounding up can exceed the total. With total 10 and [a, a, b], a gets
                    // ceil(6.67) = 7 and b gets ceil(3.33) = 4, which is 11 emojis.
                    val amount = ceil(total * share).toInt()
                    val activity = NativeAndroidLayerApplication.ApplicationAccessor.getInstance().mainActivity
                    // A "default_" id is looked up as a built-in emoji drawable. If it is not
                    // found, nothing is shown for it.
                    if (emojiId.startsWith("default_")) {
                        val emoji = EmojiHelper.findDefaultEmoji(activity, emojiId)
                        if (emoji != null) {
                            EmojiHelper.showEmojiExplosion(amount, emoji.drawableId)
                        }
                        continue
                    }
                    val action = ExplodeEmojiAction(activity, amount)
                    // A custom emoji already known to EmojiHelper explodes at once. Otherwise the
                    // fetch below is used.
                    val emoji = EmojiHelper.findCustomEmoji(emojiId)
                    if (emoji != null) {
                        action.invoke(emoji)
                        continue
                    }
                    // not loaded yet: fetch the emoji file, then explode it
                    getFileById({ file -> if (file != null) action(EmojiHelper.addCustomEmoji(file)) }, emojiId)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun buildTabTitle(string: String, unseen: Boolean): SpannableStringBuilder {
            // For example, "Groups" with unseen set gives "Groups •", with only the bullet
            // coloured red.
            val builder = SpannableStringBuilder()

            builder.append(string)

            if (unseen) {
                builder.append(" ")
                val str = SpannableString("•")
                // The span covers the bullet's single character, from 0 to 1, in that piece before
                // it is appended.
                str.setSpan(ForegroundColorSpan(Color.RED), 0, 1, 0)
                builder.append(str)
            }

            return builder
        }
    }
}
