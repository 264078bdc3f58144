/*
 * Shows one group's page: onCreateView builds the binding, registers the fragment with
 * GroupHandler's listener list and GroupEventBus, wires the tab pager for the group id taken from
 * the arguments, then calls loadGroup. loadGroup fetches the group and, when the result arrives,
 * fills in the banner, icon, name, counts and privacy, picks the join action from membership
 * status and join state, and moves the pager to the requested starting tab. onGroupChanged reruns
 * loadGroup for every group event it receives. onDestroyView undoes the registrations, clears
 * click listeners, cancels image loads and pending fetches, and drops the binding, which every
 * later callback checks before it touches a view.
 */
package com.lannetec.app.fragments.groups

import N1.h_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import api.GroupEventBus
import api.GroupHandler
import api.GroupListener
import com.google.android.material.tabs.TabLayout
import com.lannetec.app.MainActivity
import com.lannetec.app.R
import databinding.GroupBinding
import de.hdodenhof.circleimageview.CircleImageView
import e7.d_2
import formatting.StringFormatter
import handlers.ActivityClickListener
import handlers.TabConfigStrategy
import images.ImageLoadCallback
import images.ImageLoader
import listeners.ClickListener
import logging.AppLogger
import models.Group
import network.Cancelable
import p3.c_2
import p3.f
import providers.ActivityProvider
import scrolling.ScrollToTopAware
import utils.AnalyticsTracker

class GroupFragment : Fragment(), GroupListener {
    private val tag = "GroupFragment"
    /**
     * Non-null only between onCreateView and onDestroyView; loadGroup and its fetch callback
     * return early when it is null, so a response that arrives after the view is gone changes
     * nothing.
     */
    private var binding: GroupBinding? = null

    var optionsFragment: GroupOptionsFragment? = null

    /**
     * Read from the "groupId" argument in onCreateView; a null or empty value leaves the pager
     * without an adapter and makes loadGroup show a failure toast instead of fetching.
     */
    var groupId: String? = null
    /**
     * Set from the fetched group's name on each successful load; null until the first one.
     */
    var groupName: String? = null

    /**
     * Holds one handle per loadGroup call that reached GroupHandler.fetchGroup; onDestroyView
     * cancels them all and clears the list.
     */
    private val pendingCalls = ArrayList<Cancelable?>()

    /**
     * Every required child is looked up by id and a missing one throws, then listeners, navigation
     * bars, tabs and the first load are set up in that order.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        AppLogger.log(tag, "GroupFragment():onCreateView()")

        // While a binding is still held, the existing root is returned instead of inflating and
        // registering the fragment a second time.
        if (this.binding != null) {
            return this.binding!!.root
        }

        val view = inflater.inflate(2131558487, container, false)
        // Finds a child view of the inflated layout, failing when a required view is absent
        val requireView = { id: Int ->
            d_2.f(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )
        }
        // Lookups whose result is discarded still require the layout to contain these ids, because
        // requireView throws when one is absent.
        requireView(2131362104) as ImageView
        val bannerImage = requireView(2131362249) as ImageView
        val backButton = requireView(2131362250) as ImageButton
        val optionsButton = requireView(2131362251) as ImageButton
        requireView(2131362264) as LinearLayout
        val iconImage = requireView(2131362270) as CircleImageView
        requireView(2131362271) as ConstraintLayout
        val actionButton = requireView(2131362288) as AppCompatButton
        val actionLayout = requireView(2131362289) as ConstraintLayout
        val statusText = requireView(2131362290) as TextView
        val memberCount = requireView(2131362301) as TextView
        requireView(2131362302) as ImageView
        val groupNameText = requireView(2131362303) as TextView
        requireView(2131362304) as ImageView
        val infoLayout = requireView(2131362305) as LinearLayout
        val onlineCount = requireView(2131362306) as TextView
        val privacyText = requireView(2131362338) as TextView
        requireView(2131362339) as LinearLayout
        requireView(2131362343) as LinearLayout
        val tabLayout = requireView(2131362344) as TabLayout
        val viewPager = requireView(2131362345) as ViewPager2
        val progressBar = requireView(2131362680) as ProgressBar

        val binding = GroupBinding(
            view as ConstraintLayout,
            bannerImage,
            backButton,
            optionsButton,
            iconImage,
            actionButton,
            actionLayout,
            statusText,
            memberCount,
            groupNameText,
            infoLayout,
            onlineCount,
            privacyText,
            tabLayout,
            viewPager,
            progressBar
        )

        this.binding = binding
        // The contains check keeps a repeated onCreateView from adding this fragment twice;
        // onDestroyView removes it with the same check.
        val listeners = GroupHandler.listenerList.listeners
        if (!listeners.contains(this)) {
            listeners.add(this)
        }

        // With saving disabled the pager does not restore its own page when recreated; the page
        // comes from onViewCreated and then from the starting tab after loading.
        binding.viewPager.setSaveEnabled(false)

        // Both app navigation bars stay hidden while the group page is shown; the ?. skips this
        // when no root layout fragment exists.
        MainActivity.rootLayoutFragment?.setTopNavVisible(false)
        MainActivity.rootLayoutFragment?.setBottomNavVisible(false)

        // Action area, button and status text start hidden until a fetched membership status
        // decides which of them to show.
        binding.actionLayout.setVisibility(View.GONE)
        binding.actionButton.setVisibility(View.GONE)
        binding.statusText.setVisibility(View.GONE)

        // Paired with unregister in onDestroyView, so the bus holds this fragment only while its
        // view exists.
        GroupEventBus.bus.register(this)

        binding.backButton.setOnClickListener(
            ActivityClickListener(
                (this.activity as MainActivity),
                0
            )
        )
        binding.optionsButton.setOnClickListener(ClickListener(5, this))

        val args = this.arguments
        this.groupId = args?.getString("groupId")

        // Maps the "startingTab" argument to a page index, for example "posts" gives 2; a missing
        // or unrecognized name falls back to 0, the info tab.
        val tabString = this.arguments?.getString("startingTab")
        this.startingTabIndex =
            if (tabString != null) {
                when (tabString) {
                    "info" -> 0
                    "events" -> 1
                    "posts" -> 2
                    "instances" -> 3
                    "gallery" -> 4
                    else -> 0
                }
            } else {
                0
            }

        val groupId =
            this.groupId
        // The adapter, tab wiring and tab listener are created only for a non-empty id; otherwise
        // the pager stays empty and loadGroup reports the failure.
        if (groupId != null && groupId.isNotEmpty()) {
            val activityProvider = ActivityProvider.get()
            val activity = activityProvider.currentActivity()
            val viewPagerAdapter = GroupViewPagerAdapter(this, groupId)

            binding.viewPager.setAdapter(viewPagerAdapter)

            val tabLayoutMediator = h_2(
                binding.tabLayout,
                binding.viewPager,
                TabConfigStrategy(activity, 0)
            )
            tabLayoutMediator.b()

            // The first two listener methods do nothing; only c acts, scrolling the child fragment
            // found by the tag built from the tab back to its top when that fragment supports it.
            binding.tabLayout.a(
                object : c_2 {
                    override fun a(tab: f) {}

                    override fun b(tab: f) {}

                    override fun c(tab: f) {
                        // ViewPager2 pages are child fragments tagged "f" + item id
                        val fragment =
                            this@GroupFragment.childFragmentManager
                                .findFragmentByTag("f" + tab.b)
                        if (fragment is ScrollToTopAware) {
                            (fragment as ScrollToTopAware).scrollToTop()
                        }
                    }
                }
            )
        }

        // Loading starts after the adapter is set, so the fetch callback can check the starting
        // index against the adapter's item count.
        this.loadGroup()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.log(this.tag, "GroupFragment():onViewCreated()")

        // Shows the first page at once; the starting tab is applied later, in loadGroup's
        // callback, once the group has loaded. Relies on onCreateView having set the binding.
        binding!!.viewPager.setCurrentItem(0, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.log(this.tag, "GroupFragment():onDestroyView()")

        // Each registration made in onCreateView is undone here, before the views are released.
        GroupEventBus.bus.unregister(this)
        val listeners = GroupHandler.listenerList.listeners
        if (listeners.contains(this)) {
            listeners.remove(this)
        }

        // Click listeners are detached and image requests for both views cancelled before the
        // binding is dropped, while the views are still reachable through it.
        val binding = this.binding
        if (binding != null) {
            binding.optionsButton.setOnClickListener(null as View.OnClickListener?)
            binding.backButton.setOnClickListener(null as View.OnClickListener?)

            ImageLoader.getInstance().cancel(binding.iconImage)
            ImageLoader.getInstance().cancel(binding.bannerImage)

            this.binding = null
        }

        // Cancels every fetch started by loadGroup, skipping null handles, then empties the list;
        // any callback that still runs finds the binding null and returns.
        for (b in this.pendingCalls) {
            if (b != null) {
                b.cancel()
            }
        }
        this.pendingCalls.clear()
    }

    /**
     * Page to select after loading, taken from the "startingTab" argument; 0 unless a known tab
     * name was given.
     */
    private var startingTabIndex = 0

    /**
     * True when the fetched group's ownerId equals the current user's id; recomputed on every
     * successful load, and compared against null when no current user is set.
     */
    var isOwner = false

    /**
     * True only when membershipStatus is exactly "member".
     */
    var isMember = false

    /**
     * Set from an event by onGroupChanged, then overwritten by the next successful load, which
     * tests for membershipStatus "userblocked".
     */
    var isUserBlocked = false

    /**
     * Last non-empty icon URL; a later load with an empty icon URL leaves the earlier value in
     * place.
     */
    var iconUrl: String? = null

    /**
     * Runs again on every group event and reload callback, so it first hides the action views and
     * the options button; state from a previous load never shows while the new fetch is pending.
     */
    fun loadGroup() {
        if (this.binding == null) {
            return
        }

        this.binding!!.actionButton.setVisibility(View.GONE)
        this.binding!!.statusText.setVisibility(View.GONE)
        this.binding!!.actionLayout.setVisibility(View.GONE)
        this.binding!!.optionsButton.setVisibility(View.GONE)

        val groupId =
            this.groupId
        if (groupId != null && groupId.isNotEmpty()) {
            val call  =
                GroupHandler.fetchGroup(groupId) { it: Group? ->
                    val activityProvider = ActivityProvider.get()
                    val context = activityProvider.currentActivity()

                    // A null group leaves every view hidden here, including the options button,
                    // and shows no message.
                    if (it == null) {
                        return@fetchGroup
                    }

                    // The response can arrive after onDestroyView, and then there is no view to
                    // fill.
                    if (this.binding == null) {
                        return@fetchGroup
                    }

                    val binding = this.binding!!

                    this.isOwner = it.ownerId == MainActivity.currentUser?.id
                    this.isMember = it.membershipStatus == "member"
                    this.isUserBlocked = it.membershipStatus == "userblocked"
                    this.groupName = it.name

                    // Options appear only after a group has loaded successfully.
                    binding.optionsButton.setVisibility(View.VISIBLE)

                    // The progress bar covers only the banner load, and both outcomes hide it; an
                    // empty banner URL skips the load and leaves the bar as it was.
                    if (it.bannerUrl.length > 0) {
                        binding.progressBar.setVisibility(View.VISIBLE)

                        val imageLoader = ImageLoader.getInstance()
                        imageLoader.load(it.bannerUrl).into(
                            binding.bannerImage,
                            object : ImageLoadCallback {
                                override fun onSuccess() {
                                    this@GroupFragment.binding!!.progressBar.setVisibility(View.GONE)
                                }

                                override fun onError() {
                                    this@GroupFragment.binding!!.progressBar.setVisibility(View.GONE)
                                }
                            }
                        )
                    }

                    // An empty icon URL hides the icon view rather than keeping an earlier image.
                    if (it.iconUrl.length > 0) {
                        binding.iconImage.setVisibility(View.VISIBLE)

                        val imageLoader2 = ImageLoader.getInstance()
                        imageLoader2.load(it.iconUrl).into(binding.iconImage, null)

                        this.iconUrl = it.iconUrl
                    } else {
                        binding.iconImage.setVisibility(View.GONE)
                    }

                    // The name fades in over 500 ms, and the info row follows with a 200 ms delay,
                    // so the two appear in sequence.
                    binding.groupName.setText(it.name as? CharSequence)
                    binding.groupName.setAlpha(0.0f)
                    binding.groupName.animate().alpha(1.0f).setStartDelay(0L).setDuration(500L)
                        .start()

                    binding.onlineCount.setText(it.onlineCount.toString())
                    binding.memberCount.setText(it.memberCount.toString())
                    binding.infoLayout.setAlpha(0.0f)
                    binding.infoLayout.animate().alpha(1.0f).setStartDelay(200L).setDuration(500L)
                        .start()

                    // Only privacy "default" counts as public; any other value, including an
                    // unrecognized one, shows the private text.
                    val privateText = context.getString(R.string.groups_private)
                    val publicText = context.getString(R.string.groups_public)
                    val privacyText = if (it.privacy == "default") publicText else privateText
                    binding.privacyText.setText(privacyText as? CharSequence)

                    // Non-members see the action area; for "member" it is hidden here and again by
                    // the else branch below.
                    if (it.membershipStatus == "member") {
                        binding.actionLayout.setVisibility(View.GONE)
                    } else {
                        binding.actionLayout.setVisibility(View.VISIBLE)
                    }

                    val status = it.membershipStatus
                    // The status selects what the action area shows: a join button that depends on
                    // joinState for "inactive", accept for "invited", cancel for "requested", or a
                    // text notice when blocked. The integer passed to GroupActionClickListener
                    // selects the tap's action: 0 for an open join, 1 for a join request, 2 to
                    // accept, 3 to cancel a request.
                    when (status) {
                        "inactive" -> {
                            val joinState = it.joinState
                            // For "closed" and "invite" the button is shown disabled, as a label
                            // only; an unrecognized joinState keeps the button hidden from the
                            // start of loadGroup while the area stays visible.
                            when (joinState) {
                                "closed" -> {
                                    binding.actionButton.setText(context.getString(R.string.joining_closed) as? CharSequence)
                                    binding.actionButton.setVisibility(View.VISIBLE)
                                    binding.actionButton.setEnabled(false)
                                }
                                "invite" -> {
                                    binding.actionButton.setText(
                                        context.getString(R.string.joining_invite) as? CharSequence
                                    )
                                    binding.actionButton.setVisibility(View.VISIBLE)
                                    binding.actionButton.setEnabled(false)
                                }
                                "open" -> {
                                    binding.actionButton.setText(
                                        context.getString(R.string.joining_open) as? CharSequence
                                    )
                                    binding.actionButton.setOnClickListener(
                                        GroupActionClickListener(it, this, 0)
                                    )
                                    binding.actionButton.setVisibility(View.VISIBLE)
                                    binding.actionButton.setEnabled(true)
                                }
                                "request" -> {
                                    binding.actionButton.setText(
                                        context.getString(R.string.joining_request) as? CharSequence
                                    )
                                    binding.actionButton.setOnClickListener(
                                        GroupActionClickListener(it, this, 1)
                                    )
                                    binding.actionButton.setVisibility(View.VISIBLE)
                                    binding.actionButton.setEnabled(true)
                                }
                            }
                        }
                        "invited" -> {
                            binding.actionButton.setText(
                                context.getString(R.string.joining_accept) as? CharSequence
                            )
                            binding.actionButton.setOnClickListener(
                                GroupActionClickListener(it, this, 2)
                            )
                            binding.actionButton.setVisibility(View.VISIBLE)
                            binding.actionButton.setEnabled(true)
                        }
                        "requested" -> {
                            binding.actionButton.setText(
                                context.getString(R.string.joining_cancel_request) as? CharSequence
                            )
                            binding.actionButton.setOnClickListener(
                                GroupActionClickListener(it, this, 3)
                            )
                            binding.actionButton.setVisibility(View.VISIBLE)
                            binding.actionButton.setEnabled(true)
                        }
                        "userblocked" -> {
                            binding.statusText.setText(
                                context.getString(R.string.status_blocked) as? CharSequence
                            )
                            binding.statusText.setVisibility(View.VISIBLE)
                        }
                        "groupblocked" -> {
                            binding.statusText.setText(
                                context.getString(R.string.group_banned) as? CharSequence
                            )
                            binding.statusText.setVisibility(View.VISIBLE)
                        }
                        else -> {
                            // Statuses not listed, such as "member", hide the area.
                            binding.actionLayout.setVisibility(View.GONE)
                        }
                    }

                    // The starting tab is applied on every successful load; an index not below the
                    // adapter's itemCount, or a negative one, is only logged and the page stays
                    // where it is. For example, index 4 is selected with five pages but logged
                    // with four.
                    val startTabIdx = this.startingTabIndex
                    if (startTabIdx >= 0) {
                        val adapter = binding.viewPager.getAdapter()
                        if (startTabIdx < (adapter?.itemCount ?: 0)) {
                            binding.viewPager.setCurrentItem(this.startingTabIndex, false)
                        } else {
                            val message = StringFormatter.format(this.startingTabIndex, "Invalid starting tab index: ")
                            AppLogger.warn(this.tag, message, null)
                        }
                    } else {
                        AppLogger.warn(
                            this.tag,
                            StringFormatter.format(this.startingTabIndex, "Invalid starting tab index: "),
                            null
                        )
                    }
                }
            // Every fetch handle stays in the list until onDestroyView, even after its fetch
            // finishes.
            this.pendingCalls.add(call)
        } else {
            // Without an id there is no fetch: a toast and an error log only, and the action views
            // stay hidden.
            AnalyticsTracker.showToast(R.string.failed_to_load_group, 0, 4)
            AppLogger.error(this.tag, "Group ID is null", null)
        }
    }

    /**
     * Stores the blocked flag from the event, then reloads this fragment's own group, which
     * recomputes isUserBlocked from membershipStatus when the fetch succeeds.
     */
    override fun onGroupChanged(groupId: String?, isBlocked: Boolean, forceRefresh: Boolean) {
        this.isUserBlocked = isBlocked
        this.loadGroup()
    }
}
