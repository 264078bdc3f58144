/*
 * Shows one world's details in a fragment: onCreateView builds the binding by hand from the
 * inflated layout, reads worldId and a one-shot autoJoin flag from the arguments, and starts
 * loadWorld. loadWorld asks WorldManager for the world and, in its callback, fills the text
 * fields, author tag chips and row visibility, then either launches a join or sets up the join
 * button. The binding field is non-null only between onCreateView and onDestroyView, and every
 * method returns early without it. onDestroyView cancels the calls tracked in activeCalls and
 * resets the loading guard, so a recreated view can load again.
 */
package com.lannetec.app.ui.sections.worldDetails.info

import androidx.viewbinding.ViewBindings
import scrolling.ScrollToTopAware
import retrofit2.Call
import databinding.FragmentWorldInfoBinding
import app.auth.CurrentUserHolder
import app.clientlauncher.ClientLauncher
import app.files.Logger
import dates.utcToLocalDate
import app.ui.callbacks2.WorldClickListener
import app.ui.callbacks2.WorldRefreshCallback
import app.ui.clicks2.EndLinkClickListener
import zenbetra.WorldManager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.flexbox.FlexboxLayout
import com.lannetec.app.R
import com.lannetec.app.api.data.worlds.World

import java.util.UUID

/**
 * Also implements ScrollToTopAware so a host can reset the scroll position through scrollToTop.
 */
class WorldInfoFragment : Fragment(), ScrollToTopAware {

    companion object {
    }

    /**
     * Released in onDestroyView; its null state is what the callbacks and public methods check
     * before touching views.
     */
    private var binding: FragmentWorldInfoBinding? = null

    /**
     * Guard that stops overlapping loads; set in loadWorld and cleared by the response callback or
     * by onDestroyView.
     */
    private var loadingWorld = false
    /**
     * Read from the arguments; cleared once a join has been launched, so auto join happens at most
     * once per flag.
     */
    private var autoJoinPending = false
    private val tag = "WorldInfoFragment"
    /**
     * Every API call started by loadWorld is held here until onDestroyView cancels them and clears
     * the list.
     */
    private val activeCalls = ArrayList<Call<*>?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.log(tag, "onCreateView()")

        // Reuse the existing view while the binding has not been released
        if (binding != null)
            return binding?.root

        val view = inflater.inflate(2131558623, container, false)

        // Every listed view of the layout is required
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<View>(view, id) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        // Views are looked up in layout order; a missing one throws with its resource name rather
        // than failing later.
        val authorName: TextView = requireView(2131361918)
        val capacity: TextView = requireView(2131362021)
        val favorites: TextView = requireView(2131362303)
        val instances: TextView = requireView(2131362579)
        val updatedAt: TextView = requireView(2131362621)
        val privateOccupants: TextView = requireView(2131363036)
        val publicOccupants: TextView = requireView(2131363052)
        val createdAt: TextView = requireView(2131363053)
        val joinButton: AppCompatButton = requireView(2131363058)
        val authorLayout: LinearLayout = requireView(2131363143)
        // The result is discarded: these calls only assert that the view exists, so a layout
        // without it fails here.
        requireView<LinearLayout>(2131363144)
        requireView<LinearLayout>(2131363145)
        val privateRow: LinearLayout = requireView(2131363147)
        requireView<LinearLayout>(2131363148)
        val joinRow: LinearLayout = requireView(2131363150)
        val publicRow: LinearLayout = requireView(2131363151)
        requireView<LinearLayout>(2131363152)
        requireView<LinearLayout>(2131363154)
        val swipeRefresh: SwipeRefreshLayout = requireView(2131363319)
        val visits: TextView = requireView(2131363549)
        val description: TextView = requireView(2131363603)
        requireView<TextView>(2131363604)
        val tagsContainer: FlexboxLayout = requireView(2131363606)
        val tagsLayout: TextView = requireView(2131363607)
        val content: LinearLayout = requireView(2131363609)
        val scrollView: NestedScrollView = requireView(2131363610)

        // Arguments are positional and must follow the binding constructor's order; the root cast
        // throws if the layout root is not a ConstraintLayout.
        binding = FragmentWorldInfoBinding(
            view as ConstraintLayout,
            authorName, capacity, favorites, instances, updatedAt,
            privateOccupants, publicOccupants, createdAt, joinButton, authorLayout,
            privateRow, joinRow, publicRow, swipeRefresh,
            visits, description, tagsContainer, tagsLayout, content,
            scrollView
        )

        // A missing worldId becomes an empty string, which is still passed to the refresh callback
        // and to loadWorld.
        val worldId: String = arguments?.getString("worldId") ?: ""
        autoJoinPending = arguments?.getBoolean("autoJoin") ?: false

        // Remove autoJoin from the bundle so that a view restored
        // after being destroyed does not try to auto join the world again
        arguments?.remove("autoJoin")

        // The refresh callback keeps this fragment and the world id so a swipe can trigger a new
        // load.
        val swipeRefreshListener = WorldRefreshCallback(this, worldId)
        binding?.swipeRefresh?.setOnRefreshListener(swipeRefreshListener)
        // Get latest info
        this.loadWorld(worldId)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(tag, "onDestroyView()")
        // Release the binding
        binding?.swipeRefresh?.setOnRefreshListener(null)
        binding = null

        // Cancelling keeps responses from old calls out of a later view.
        for (activeCall in activeCalls)
            activeCall?.cancel()
        activeCalls.clear()
        // Reset because a cancelled call may never reach the callback that clears it, which would
        // leave the guard blocking every later load.
        loadingWorld = false
    }

    /**
     * Launches the client for a world; does nothing once the view is gone.
     */
    fun joinWorldInstance(world: World) {
        if (binding == null)
            return

        if (world.releaseStatus == "public") {
            // A public world goes through getPublicInstanceToJoin, and the launcher's first
            // argument is 4 for a new instance and 3 for an existing one.
            val instance = world.getPublicInstanceToJoin()
            if (instance.isNewInstance)
                ClientLauncher.launchClientWithDefaults(
                    4,
                    instance.location, world.name, world.id
                )
            else
                ClientLauncher.launchClientWithDefaults(
                    3,
                    instance.location, world.name, world.id
                )
        } else {
            // New private instance
            ClientLauncher.launchClientWithDefaults(
                4,
                java.lang.String.format(
                    "%s:%s~private(%s)",
                    world.id,
                    UUID.randomUUID(),
                    CurrentUserHolder.currentUser?.id ?: ""
                ),
                world.name,
                world.id
            )
        }
    }

    /**
     * Hides the content and join button until a response arrives; the "partial" argument is passed
     * straight to WorldManager.
     */
    fun loadWorld(worldId: String) {
        if (loadingWorld || binding == null)
            return

        loadingWorld = true

        binding?.content?.visibility = View.GONE
        binding?.joinButton?.visibility = View.GONE
        val apiCall = WorldManager.loadWorld(
            { world ->
                if (binding == null)
                    // Returns only from this lambda, so a response after onDestroyView changes
                    // nothing.
                    return@loadWorld

                // Cleared before the null check, so a null world still allows the next load and
                // stops the refresh spinner, while content and the join button stay hidden.
                loadingWorld = false
                binding?.swipeRefresh?.isRefreshing = false

                val loggedIn = CurrentUserHolder.currentUser != null
                // Set fields
                if (world != null) {
                    binding?.content?.visibility = View.VISIBLE
                    // Starting at alpha 0 and animating to 1 over 500 ms gives a fade-in on each
                    // successful load.
                    binding?.content?.alpha = 0f
                    binding?.content?.animate()?.alpha(1f)?.setStartDelay(0)?.setDuration(500)
                        ?.start()

                    binding?.description?.setText(world.description)

                    // Cleared first so a reload does not append duplicate chips.
                    binding?.tagsContainer?.removeAllViews()
                    // The tag label shows only if some tag carries the prefix; tags such as
                    // ["system_a"] leave it hidden.
                    binding?.tagsLayout?.visibility =
                        if (world.tags.none { it.startsWith("author_tag_") }) View.GONE else View.VISIBLE

                    for (tag in world.tags) {
                        if (tag.startsWith("author_tag_")) {
                            val tagView = layoutInflater.inflate(
                                2131558624,
                                binding?.tagsContainer,
                                false
                            )
                            val tagText = ViewBindings.findChildViewById<View>(tagView, 2131363322) as TextView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        tagView.resources.getResourceName(2131363322)
                                    )
                                )
                            // replace strips every occurrence, so "author_tag_cozy" shows as
                            // "cozy" and "author_tag_author_tag_x" as "x".
                            tagText.setText(tag.replace("author_tag_", ""))
                            binding?.tagsContainer?.addView(tagView as ConstraintLayout)
                        }
                    }

                    // Only show author to logged in users
                    if (loggedIn) {
                        binding?.authorLayout?.visibility = View.VISIBLE
                        binding?.authorName?.setText(world.authorName)
                        val authorClickListener = EndLinkClickListener(1, world)
                        binding?.authorName?.setOnClickListener(authorClickListener)
                    } else {
                        binding?.authorLayout?.visibility = View.GONE
                    }
                    // Visits and favorites are set as returned; the numeric fields use toString
                    // because setText with an Int would be read as a string resource id.
                    binding?.visits?.setText(world.getVisits())
                    binding?.favorites?.setText(world.getFavorites())
                    binding?.capacity?.setText(world.capacity.toString())
                    binding?.instances?.setText(world.instances.size.toString())
                    binding?.publicOccupants?.setText(world.publicOccupants.toString())
                    binding?.privateOccupants?.setText(world.privateOccupants.toString())
                    binding?.createdAt?.setText(utcToLocalDate(world.created_at))
                    binding?.updatedAt?.setText(utcToLocalDate(world.updated_at))

                    // Only show details that require an authenticated user
                    binding?.privateRow?.visibility = if (loggedIn) View.VISIBLE else View.GONE
                    binding?.publicRow?.visibility = if (loggedIn) View.VISIBLE else View.GONE
                    binding?.joinRow?.visibility = if (loggedIn) View.VISIBLE else View.GONE

                    // Auto join runs before the button is set up and only for a logged in user on
                    // an Android compatible world; otherwise the flag stays set.
                    if (loggedIn && world.IsWorldAndroidCompatible() && autoJoinPending) {
                        joinWorldInstance(world)
                        autoJoinPending = false
                    }

                    // Disable the join button for logged in users
                    // if the world is not Android compatible
                    binding?.joinButton?.visibility = View.VISIBLE
                    // A disabled button gets no click listener; logged out users still get
                    // WorldClickListener with loggedIn false.
                    if (loggedIn && !world.IsWorldAndroidCompatible()) {
                        binding?.joinButton?.setEnabled(false)
                        binding?.joinButton?.setAlpha(0.5f)
                        binding?.joinButton?.setText(getString(R.string.world_not_supported))
                    } else {
                        val clickListener = WorldClickListener(loggedIn, this, world)
                        binding?.joinButton?.setOnClickListener(clickListener)
                    }
                }
            },
            worldId,
            "partial"
        )

        // Entries stay in the list after completion until onDestroyView clears it.
        activeCalls.add(apiCall)
    }

    override fun scrollToTop() {
        if (binding == null)
            return

        // Scrolling by the negated offsets lands at the origin: at scrollY 840 it scrolls by -840
        // to reach 0.
        val nsv =
            binding?.scrollView
        nsv?.smoothScrollBy(
            0 - nsv.scrollX,
            0 - nsv.scrollY
        )
    }

}
