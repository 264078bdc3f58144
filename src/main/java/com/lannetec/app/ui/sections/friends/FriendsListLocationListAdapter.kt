/*
 * Builds a list that groups friends under the locations they are in, from one read of
 * FriendManager.friendLocations at construction. The init block flattens that map into items, a
 * mixed list of FriendLocation headers each followed by their friends. c maps each entry to view
 * type 0 or 1, i inflates and wires the matching holder, and h fills it. Location rows load their
 * instance asynchronously through InstanceApi and use the root view's tag to drop responses that
 * arrive after the holder was rebound. Friend rows are filled at once from the Friend object.
 */
package com.lannetec.app.ui.sections.friends

import U4.f
import U4.v_2
import analytics.Tracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import api.InstanceApi
import com.lannetec.app.R
import com.lannetec.app.api.data.friends.Friend
import com.lannetec.app.core.NativeAndroidLayerApplication
import app.emoji.FriendManager
import com.lannetec.app.core.social.FriendManager.FriendLocation
import databinding.FriendItemBinding
import databinding.WorldItemBinding
import de.hdodenhof.circleimageview.CircleImageView
import friendcard.FriendClickListener
import h0.B_2
import h0.X_2
import androidx.viewbinding.ViewBindings as u0_2
import retrofit2.Response as L_2
import retrofit2.Call as d_2
import retrofit2.Callback as g_2
import instance.Instance
import instancecard.InstanceClickListener
import location.LocationParser
import util.ButtonBinder
import app.files.Logger

class FriendsListLocationListAdapter : B_2() {
    val tag = "FriendsListLocationListAdapter"

    /**
     * Holds FriendLocation and Friend objects in display order; c and h index straight into it by
     * position, and nothing in this class changes it after init.
     */
    val items: ArrayList<Any>

    init {
        items = ArrayList(0)

        // Orders locations by friend count, largest first, because entry2 is compared against
        // entry1. Counts of 1, 3 and 2 become 3, 2, 1, and the stable sort keeps ties in the map's
        // iteration order.
        val sortedEntries: Collection<FriendLocation> = FriendManager.friendLocations.values
            .sortedWith { entry1: FriendLocation, entry2: FriendLocation ->
                compareValues(
                    entry2.friends.size,
                    entry1.friends.size,
                )
            }

        sortedEntries.forEach { entry ->
            items.add(entry)
            for (friend in entry.friends) {
                // A friend listed under more than one location is added only once, under the first
                // location in sorted order. Every location header is still added, even when all
                // its friends were already placed. contains scans the whole list, so each check
                // costs time linear in the items added so far.
                if (!items.contains(friend)) {
                    items.add(friend)
                }
            }
        }
    }

    override fun a(): Int {
        return items.size
    }

    /**
     * The returned codes must match the branches in i: 0 builds a location row and 1 builds a
     * friend row. Any other kind of element in items throws here.
     */
    override fun c(position: Int): Int {
        Logger.debug(tag, "getItemViewType(position=$position)")

        val item = items.get(position)

        return when (item) {
            is FriendLocation -> {
                0
            }
            is Friend -> {
                1
            }
            else -> {
                throw IllegalArgumentException("Invalid Friends List View Holder Type")
            }
        }
    }

    override fun h(holder: X_2, position: Int) {
        Logger.debug(tag, "onBindViewHolder(position=$position)")

        if (holder is WorldViewHolder) {
            Logger.debug(tag, "holder is WorldViewHolder")

            // The cast relies on c having returned 0 for this position, which made i create a
            // WorldViewHolder.
            val locationEntry = items.get(position) as FriendLocation

            val binding = holder.binding

            // Set initial alpha values to 0
            binding.instanceName.alpha = 0f
            binding.locationName.alpha = 0f
            binding.regionIcon.alpha = 0f
            binding.badge.alpha = 0f
            binding.playerCount.alpha = 0f

            // Stays hidden until the image load callback b confirms that the holder still shows
            // this location.
            binding.thumbnail.visibility = View.GONE

            // Clear the previous item's actions until this item's instance is loaded.
            binding.joinButton.setOnClickListener(null)
            binding.clickTarget.setOnClickListener(null)

            // The holder remembers which location it currently shows.
            binding.root.tag = locationEntry.instanceId

            InstanceApi.api.getInstanceById(locationEntry.instanceId).w(object : g_2 {
                override fun i(call: d_2, throwable: Throwable) {
                    // A failure is only logged, so the row keeps its zero alpha, hidden thumbnail
                    // and null click listeners.
                    Logger.error(tag, "Failed to get instance", throwable)
                }

                override fun s(call: d_2, response: L_2) {
                    Logger.debug(tag, "getInstanceById(id=${locationEntry.instanceId}):onResponse()")

                    // The holder was rebound to another location while the request was running.
                    if (binding.root.tag != locationEntry.instanceId) {
                        return
                    }

                    // Nothing is shown unless response.a.w() holds and the body is a non-null
                    // Instance.
                    if (response.a.w()) {
                        val instance: Instance? = response.b as Instance?

                        if (instance != null) {
                            // A reused holder already showing the same name skips the fade
                            // and is set fully visible at once.
                            val shouldAnimate = binding.instanceName.getText() != (instance.displayName().takeUnless { it.isNullOrEmpty() } ?: instance.world()?.name())

                            // Animate in the items
                            val animationSet = { view: View, delay: Long ->
                                if (shouldAnimate) {
                                    // With delays of 0, 100, 100, 200 and 300 ms and a 300 ms
                                    // duration, the name appears first and the player count last,
                                    // finishing at 600 ms.
                                    view.animate().alpha(1f).setStartDelay(delay).setDuration(300).start()
                                } else {
                                    view.alpha = 1f
                                }
                            }

                            animationSet(binding.instanceName, 0)
                            animationSet(binding.locationName, 100)
                            animationSet(binding.regionIcon, 100)
                            animationSet(binding.badge, 200)
                            animationSet(binding.playerCount, 300)

                            /// Set Instance Display Name
                            if (instance.displayName().isNullOrEmpty()) {
                                // This is the same name choice that shouldAnimate compares
                                // against, so a rebind with unchanged data finds matching text and
                                // skips the fade.
                                Logger.debug(tag, "Instance display name is null or empty for ${locationEntry.instanceId}. Using fallback: ${instance.world()?.name()}")
                                binding.instanceName.setText(instance.world()?.name())
                            } else {
                                Logger.debug(tag, "Fetched instance display name for ${locationEntry.instanceId}: ${instance.displayName()}")
                                binding.instanceName.setText(instance.displayName())
                            }

                            /// Set Instance Location Name
                            var locationName = LocationParser.parse(locationEntry.instanceId).name

                            // Capitalize
                            if (locationName.isNotEmpty()) {
                                // Only the first character changes, and only when it is lowercase.
                                // A parsed name of "abc" becomes "Abc", while "Abc" and an empty
                                // name stay as they are.
                                locationName = locationName[0].let {
                                    if (it.isLowerCase()) it.titlecase() else it.toString()
                                } + locationName.substring(1)
                            }

                            binding.locationName.setText(locationName)

                            // Thumbnail
                            v_2.d().e(instance.world()?.imageUrl())
                                .a(binding.thumbnail, object : f {
                                    override fun a(e: Exception?) {
                                        binding.thumbnail.visibility = View.GONE
                                    }

                                    override fun b() {
                                        // The tag is checked again because the image can finish
                                        // loading after the holder was rebound. The failure path a
                                        // hides the thumbnail without this check.
                                        if (binding.root.tag == locationEntry.instanceId) {
                                            binding.thumbnail.visibility = View.VISIBLE
                                        }
                                    }
                                })

                            // Any region other than "eu" or "jp", including null, uses the same
                            // icon as "use".
                            val regionResIcon = when (instance.region()) {
                                "eu" -> 2131231057
                                "use" -> 2131231071
                                "jp" -> 2131231059
                                else -> 2131231071
                            }

                            binding.regionIcon.setImageResource(regionResIcon)

                            // Shows users over capacity, so 5 users in an instance of capacity 16
                            // reads "5/16".
                            binding.playerCount.setText(instance.userCount().toString() + "/" + instance.capacity())

                            // A null privacy flag counts as public. It drives both the lock icon
                            // and ButtonBinder.
                            val isPrivate = instance.isPrivate() ?: false

                            binding.lockIcon.visibility = if (isPrivate) View.VISIBLE else View.GONE

                            // A missing world counts as unavailable. The lambda passed last calls
                            // Tracker.trackJoin with the instance's world id, the world's name and
                            // id, and the access type.
                            ButtonBinder.bind(
                                binding.joinButton,
                                instance.world()?.isAvailable() ?: false,
                                isPrivate,
                                instance.groupId(),
                                {
                                    Tracker.trackJoin(
                                        instance.worldId(),
                                        instance.world()?.name(),
                                        2,
                                        instance.world()?.id(),
                                        instance.accessType(),
                                    )
                                },
                            )

                            // Set only after a successful load, so the row ignores taps before
                            // that and after a failed load.
                            binding.clickTarget.setOnClickListener(
                                InstanceClickListener(
                                    16,
                                    instance,
                                ),
                            )
                        }
                    }
                }
            })
        } else if (holder is FriendsListCardViewHolder) {
            Logger.debug(tag, "holder is FriendsListCardViewHolder")

            val friend = items.get(position) as Friend

            val binding = holder.binding

            // Computed before the name is overwritten. Rebinding the same friend leaves the
            // current alpha alone and skips the fade. A different name resets both views to
            // transparent and fades them in.
            val shouldAnimate = binding.name.getText() != friend.displayName()

            // Animate in the items
            val animationSet = { view: View, delay: Long ->
                if (shouldAnimate) {
                    // Set initial alpha values to 0
                    view.alpha = 0f
                    view.animate().alpha(1f).setStartDelay(delay).setDuration(300).start()
                }
            }

            animationSet(binding.name, 100)
            animationSet(binding.location, 200)

            binding.name.setText(friend.displayName())

            // The label is built with the application context, not the parent's, so it does not
            // depend on which screen hosts the list.
            binding.location.setText(friend.locationLabel(NativeAndroidLayerApplication.context()))

            // Hide Join Button
            binding.joinButton.visibility = View.GONE

            // Avatar Image
            v_2.d().e(friend.avatarUrl())
                .a(binding.avatar, null)

            // The status icon resource comes from the Friend itself, so the adapter holds no
            // mapping from status to icon.
            binding.statusIcon.setImageResource(friend.statusIconResId())

            // Click Handling
            binding.clickTarget.setOnClickListener(
                FriendClickListener(
                    friend,
                    1,
                ),
            )
        }
    }

    /**
     * Each viewType returned by c gets its own layout. The binding is assembled by hand from child
     * views looked up by resource ID, so a layout missing any listed child fails here rather than
     * in h.
     */
    override fun i(parent: ViewGroup, viewType: Int): X_2 {
        Logger.debug(tag, "onCreateViewHolder()")

        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.world_item, parent, false)
                // Each required child view is looked up in order; the first missing one fails with its resource name
                val missingView = { id: Int ->
                    NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id))
                }
                // Lookups whose results are discarded only check that the view exists; they are
                // not kept in the binding.
                u0_2.findChildViewById<CardView>(view, 2131361960) ?: throw missingView(2131361960)
                val lockIcon = u0_2.findChildViewById<ImageView>(view, 2131362402) ?: throw missingView(2131362402)
                u0_2.findChildViewById<ConstraintLayout>(view, 2131362403) ?: throw missingView(2131362403)
                u0_2.findChildViewById<ImageView>(view, 2131362404) ?: throw missingView(2131362404)
                val locationName = u0_2.findChildViewById<TextView>(view, 2131362405) ?: throw missingView(2131362405)
                val playerCount = u0_2.findChildViewById<TextView>(view, 2131362406) ?: throw missingView(2131362406)
                val joinButton = u0_2.findChildViewById<AppCompatButton>(view, 2131362407) ?: throw missingView(2131362407)
                u0_2.findChildViewById<TextView>(view, 2131362408) ?: throw missingView(2131362408)
                u0_2.findChildViewById<TextView>(view, 2131362409) ?: throw missingView(2131362409)
                val regionIcon = u0_2.findChildViewById<ImageView>(view, 2131362410) ?: throw missingView(2131362410)
                // The inflated layout's root must itself be a ConstraintLayout, or this cast
                // throws. It fills two constructor slots of WorldItemBinding.
                val root = view as ConstraintLayout
                val badge = u0_2.findChildViewById<ImageView>(view, 2131362412) ?: throw missingView(2131362412)
                val thumbnail = u0_2.findChildViewById<ImageView>(view, 2131362413) ?: throw missingView(2131362413)
                val instanceName = u0_2.findChildViewById<TextView>(view, 2131362414) ?: throw missingView(2131362414)
                val binding = WorldItemBinding(
                    root,
                    lockIcon,
                    locationName,
                    playerCount,
                    joinButton,
                    regionIcon,
                    root,
                    badge,
                    thumbnail,
                    instanceName,
                )
                WorldViewHolder(binding)
            }
            1 -> {
                val view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.friend_item, parent, false)
                // Each required child view is looked up in order; the first missing one fails with its resource name
                val missingView = { id: Int ->
                    NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id))
                }
                val name = u0_2.findChildViewById<TextView>(view, 2131362216) ?: throw missingView(2131362216)
                val avatar = u0_2.findChildViewById<CircleImageView>(view, 2131362217) ?: throw missingView(2131362217)
                u0_2.findChildViewById<ConstraintLayout>(view, 2131362218) ?: throw missingView(2131362218)
                val joinButton = u0_2.findChildViewById<AppCompatButton>(view, 2131362219) ?: throw missingView(2131362219)
                val statusIcon = u0_2.findChildViewById<ImageView>(view, 2131362221) ?: throw missingView(2131362221)
                val location = u0_2.findChildViewById<TextView>(view, 2131362222) ?: throw missingView(2131362222)
                // As in the location branch, the root cast requires a ConstraintLayout root, and
                // the root is passed to FriendItemBinding twice.
                val root = view as ConstraintLayout
                u0_2.findChildViewById<CircleImageView>(view, 2131362247) ?: throw missingView(2131362247)
                val binding = FriendItemBinding(root, name, avatar, joinButton, statusIcon, location, root)
                FriendsListCardViewHolder(binding)
            }
            else -> {
                // Reached only if a view type other than the 0 and 1 that c produces is requested.
                throw IllegalArgumentException("Invalid Friends List View Holder Type")
            }
        }
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter. It only exposes the binding
     * that h fills.
     */
    inner class WorldViewHolder(val binding: WorldItemBinding) : X_2(
        binding.root,
    )

    /**
     * A nested class, not inner, so it holds no adapter reference. h reads its binding fields
     * directly.
     */
    class FriendsListCardViewHolder(val binding: FriendItemBinding) : X_2(
        binding.root,
    ) {
        companion object {
            const val CARD_VIEW_TYPE: Int = 0
        }
    }
}
