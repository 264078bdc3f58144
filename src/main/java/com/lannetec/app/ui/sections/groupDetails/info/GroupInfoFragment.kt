/*
 * Shows a group's description, links, languages and rules on a pull-to-refresh screen, with a
 * banner when the group is blocked. onCreateView builds the view binding by hand, registers the
 * fragment in BlockManager's listener list and calls loadGroup. loadGroup hides the content and
 * asks GroupManager for the group, and onLoadGroup then fills the views and fades them in.
 * onDestroyView reverses that setup: it unregisters the fragment, drops the binding and cancels
 * pending calls. onLoadGroup, onBlockChanged and scrollToTop all check binding for null, because a
 * fetch result or block event can arrive after the view is gone.
 */
package com.lannetec.app.ui.sections.groupDetails.info

import androidx.viewbinding.ViewBindings
import retrofit2.Call
import scrolling.ScrollToTopAware
import analytics.AmplitudeWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import databinding.FragmentGroupInfoBinding
import app.files.Logger
import app.group.GroupManager
import links.getLinkIconRes
import app.moderation.BlockListener
import app.moderation.BlockManager
import com.lannetec.app.api.data.groups.Group
import com.lannetec.app.core.NativeAndroidLayerApplication
import listeners2.ClickActionListener
import app.group.LinkLongClickListener

class GroupInfoFragment : Fragment(), BlockListener, ScrollToTopAware {
    private val logTag = "GroupInfoFragment"

    /**
     * Null whenever no view exists; it is set in onCreateView and cleared in onDestroyView, which
     * is why the other methods test it before use.
     */
    private var binding: FragmentGroupInfoBinding? = null
    private var isLoading = false

    /**
     * Each call returned by fetchGroup is added here so onDestroyView can cancel it; entries are
     * nullable, hence the safe call on cancel.
     */
    private val pendingCalls = ArrayList<Call<*>?>()
    /**
     * Read from the "groupId" argument; a missing argument becomes an empty string, which is then
     * sent to fetchGroup and compared against block events.
     */
    private var groupId: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.log(logTag, "onCreateView()")

        // If a binding still exists, its root is returned instead of inflating a second view.
        binding?.let { return it.root }

        val view = inflater.inflate(2131558503, container, false)

        // looks up a required child view, failing the same way a generated view binding does
        fun <T : View> requiredChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val descriptionTitle = requiredChild<TextView>(2131362375)
        val blockedBanner = requiredChild<TextView>(2131362379)
        val description = requiredChild<TextView>(2131362391)
        val contentLayout = requiredChild<LinearLayout>(2131362398)
        val scrollView = requiredChild<ScrollView>(2131362399)
        val language1 = requiredChild<TextView>(2131362417)
        val language2 = requiredChild<TextView>(2131362418)
        val language3 = requiredChild<TextView>(2131362419)
        val language4 = requiredChild<TextView>(2131362420)
        val language5 = requiredChild<TextView>(2131362421)
        val language6 = requiredChild<TextView>(2131362422)
        val languagesSection = requiredChild<TextView>(2131362423)
        // This child is only looked up, so inflation fails fast if it is missing; it is not passed
        // to the binding.
        requiredChild<LinearLayout>(2131362424)
        val linksSection = requiredChild<TextView>(2131362425)
        val rules = requiredChild<TextView>(2131362466)
        val rulesSection = requiredChild<TextView>(2131362467)
        val linkButton1 = requiredChild<ImageButton>(2131362638)
        val linkButton2 = requiredChild<ImageButton>(2131362639)
        val linkButton3 = requiredChild<ImageButton>(2131362640)
        val linkButton4 = requiredChild<ImageButton>(2131362641)
        val linkButton5 = requiredChild<ImageButton>(2131362642)
        val linkButton6 = requiredChild<ImageButton>(2131362643)
        val linkButton7 = requiredChild<ImageButton>(2131362644)
        val linkButton8 = requiredChild<ImageButton>(2131362645)
        val infoSection = requiredChild<TextView>(2131362916)
        val swipeRefresh = requiredChild<SwipeRefreshLayout>(2131363319)
        val experimentIndicator = requiredChild<ImageView>(2131363345)

        binding = FragmentGroupInfoBinding(
            view as ConstraintLayout,
            descriptionTitle, blockedBanner, description, contentLayout, scrollView,
            language1, language2, language3, language4, language5, language6,
            languagesSection, linksSection, rules, rulesSection,
            linkButton1, linkButton2, linkButton3, linkButton4,
            linkButton5, linkButton6, linkButton7, linkButton8,
            infoSection, swipeRefresh, experimentIndicator
        )
        groupId = arguments?.getString("groupId") ?: ""

        // Pulling to refresh calls loadGroup, which ignores the pull while a fetch is still
        // running.
        binding!!.swipeRefresh.setOnRefreshListener {
            loadGroup()
        }

        // only shown for the treatment group of the experiment
        binding!!.experimentIndicator.visibility = View.GONE
        // A null client or any other variant value leaves the indicator hidden.
        if(AmplitudeWrapper.client?.variant("test-experiment-2")?.value == "treatment") {
            binding!!.experimentIndicator.visibility = View.VISIBLE
        }

        // add ourselves to the block listeners if we aren't already
        if (!BlockManager.blockStore.items.contains(this))
            BlockManager.blockStore.items.add(this)

        // blocked banner hidden by default
        binding!!.blockedBanner.visibility = View.GONE
        // Runs on every view creation, so a recreated view fetches fresh data.
        loadGroup()

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        Logger.log(logTag, "onDestroyView()")

        // remove self from the block listeners
        if (BlockManager.blockStore.items.contains(this))
            BlockManager.blockStore.items.remove(this)

        if (binding != null) {
            // Detaches the refresh lambda, which captures this fragment, before the binding is
            // dropped.
            binding!!.swipeRefresh.setOnRefreshListener(null)
            binding = null
        }

        // Outstanding fetches are cancelled and forgotten, and isLoading is reset so the next view
        // can start its own fetch.
        for (call in pendingCalls) {
            call?.cancel()
        }
        pendingCalls.clear()
        isLoading = false
    }

    /**
     * Only one fetch runs at a time. A swipe during a load is ignored. isLoading is reset in
     * onLoadGroup and onDestroyView.
     */
    fun loadGroup() {
        if (isLoading)
            return

        isLoading = true

        if (binding != null) {
            // The content stays hidden until onLoadGroup receives a group; a null group leaves it
            // hidden.
            binding!!.contentLayout.visibility = View.GONE
        }
        val call = GroupManager.fetchGroup(::onLoadGroup, groupId ?: "")
        pendingCalls.add(call)
    }

    private fun onLoadGroup(group: Group?) {
        // A result that arrives after onDestroyView is dropped here.
        if (binding == null)
            return

        // The spinner stops and isLoading is cleared for both null and non-null results.
        isLoading = false
        binding!!.swipeRefresh.isRefreshing = false

        group?.let {
            // shown only when the group has no info at all
            when {
                // Example: an empty description, no links, no languages and empty rules make
                // infoSection visible; any one non-empty field hides it.
                it.description.isEmpty() && it.links.isEmpty() && it.languages.isEmpty() && it.rules.isEmpty() -> {
                    binding!!.infoSection.visibility = View.VISIBLE
                }
                else -> binding!!.infoSection.visibility = View.GONE
            }

            binding!!.contentLayout.visibility = View.VISIBLE
            // Alpha is reset to zero first so that every reload fades in again over 300 ms.
            binding!!.contentLayout.alpha = 0.0f
            binding!!.contentLayout.animate()
                .alpha(1f)
                .setStartDelay(0)
                .setDuration(300)
                .start()

            val context = NativeAndroidLayerApplication.instance
            val activity =
                NativeAndroidLayerApplication.ApplicationAccessor.getInstance().mainActivity

            binding!!.description.text = it.description
            binding!!.descriptionTitle.visibility =
                if (it.description.isEmpty()) View.GONE else View.VISIBLE
            // Only the exact status string "userblocked" shows the banner; onBlockChanged can
            // change it later without a reload.
            binding!!.blockedBanner.visibility =
                if (it.membershipStatus == "userblocked") View.VISIBLE else View.GONE

            val imageViews = arrayOf(
                binding!!.linkButton1,
                binding!!.linkButton2,
                binding!!.linkButton3,
                binding!!.linkButton4,
                binding!!.linkButton5,
                binding!!.linkButton6,
                binding!!.linkButton7,
                binding!!.linkButton8,
            )

            // All buttons are hidden first because the views persist across reloads; otherwise a
            // group with fewer links than the previous one would keep stale buttons.
            for(imageView in imageViews){
                imageView.visibility = View.GONE
            }

            // The section shows for 1 link up to as many links as there are buttons. With more
            // it is hidden.
            if(it.links.isNotEmpty() && it.links.size <= imageViews.size) {
                binding!!.linksSection.visibility = View.VISIBLE

                // Each link string picks its icon through getLinkIconRes, gets a click listener
                // with the activity and the group, and gets a long-click listener with the string.
                // Example: 3 links show buttons 1 to 3, and buttons 4 to 8 stay hidden.
                for ((index, string) in it.links.withIndex()) {
                    if(imageViews.size > index) {
                        val imageView = imageViews[index]

                        imageView.visibility = View.VISIBLE
                        imageView.setImageResource(getLinkIconRes(string))
                        imageView.setOnClickListener(ClickActionListener(string, activity, it, 1))
                        imageView.setOnLongClickListener(LinkLongClickListener(string))
                    }
                }
            }
            else {
                // Example: 9 links exceed the 8 buttons, so the section is hidden and no button
                // shows; 0 links hide it as well.
                binding!!.linksSection.visibility = View.GONE
            }

            val textViews = arrayOf(
                binding!!.language1,
                binding!!.language2,
                binding!!.language3,
                binding!!.language4,
                binding!!.language5,
                binding!!.language6
            )
            for(textView in textViews){
                textView.visibility = View.GONE
            }

            // True here means the section will be hidden; it flips to false once any language is
            // displayed. Example: ["en", "de"] fills language1 with "EN" and language2 with "DE"
            // and shows the section, while 0 or 7 or more languages leave it hidden.
            var showLanguages = true

            if(it.languages.size <= textViews.size) {
                for (index in it.languages.indices) {
                    val textView = textViews[index]
                    textView.visibility = View.VISIBLE
                    textView.text = it.languages[index].uppercase()
                    showLanguages = false
                }
            }

            binding!!.languagesSection.visibility = if(showLanguages)   View.GONE else View.VISIBLE

            binding!!.rulesSection.visibility = if(it.rules.isEmpty()) View.GONE else View.VISIBLE
            binding!!.rules.text = it.rules
        }
    }

    /**
     * Only group block events whose id matches this fragment's groupId toggle the banner; user
     * block events are ignored.
     */
    override fun onBlockChanged(id: String?, blocked: Boolean, isGroup: Boolean) {
        if (!isGroup)
            return

        if (id == groupId) {
            if (binding != null)
                binding!!.blockedBanner.visibility = if (blocked) View.VISIBLE else View.GONE
        }
    }

    /**
     * Does nothing when no view exists; otherwise it scrolls the content smoothly back to the top.
     */
    override fun scrollToTop() {
        if(binding == null)
            return
        binding!!.scrollView.smoothScrollTo(0,0)
    }

    companion object
}
