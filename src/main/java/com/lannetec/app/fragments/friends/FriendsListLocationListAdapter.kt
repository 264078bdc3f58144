/*
 * Builds a flat, mixed list of friend locations and friends and shows it in a RecyclerView, with
 * each location row followed by the friends in it. The init block takes a snapshot of
 * FriendsHandler.friendLocations into items when the adapter is constructed. getItemViewType maps
 * each entry's runtime type to a view type number, onCreateViewHolder inflates the matching
 * binding and onBindViewHolder fills it. Location rows start hidden and are filled asynchronously
 * once ApiClient.instances returns the instance, while friend rows are filled synchronously from
 * the Friend object. The view type numbers are written separately in getItemViewType and
 * onCreateViewHolder, so the two must stay in step.
 */
package com.lannetec.app.fragments.friends

import imageloading.ImageLoadCallback
import imageloading.ImageLoader
import handlers.FriendLocation
import handlers.FriendsHandler
import diagnostics.AppLogger
import diagnostics.Analytics
import com.lannetec.app.NativeAndroidLayerApplication
import recycler.RecyclerAdapter
import recycler.RecyclerViewHolder
import location.InstanceUtils
import network.Callback
import network.Cancelable
import network.GroupApi2
import friends.Friend
import instances.WorldInstance
import databinding.FriendCardBinding
import databinding.WorldItemBinding
import instancelisteners.ClickListener
import friendlisteners.FriendClickListener
import api.ApiClient
import tracking.AnalyticsTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class FriendsListLocationListAdapter : RecyclerAdapter() {

    val tag = "FriendsListLocationListAdapter"
    /**
     * Mixed list of FriendLocation and Friend entries in display order; getItemViewType throws for
     * any other type, so only those two may be added.
     */
    val items = ArrayList<Any>(0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        AppLogger.d(tag, "FriendsListLocationListAdapter():onCreateViewHolder()")

        // View type 1 gets a friend card and 0 a world row, matching the numbers getItemViewType
        // returns; any other value throws.
        return when (viewType) {
            1 -> FriendsListCardViewHolder(
                FriendCardBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            0 -> WorldViewHolder(
                WorldItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            else -> throw IllegalArgumentException("Invalid Friends List View Holder Type")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        AppLogger.d(tag, "FriendsListLocationListAdapter():getItemViewType(position=$position)")
        // Dispatches on runtime type: FriendLocation entries yield 0 and Friend entries yield 1,
        // the values onCreateViewHolder expects.
        return when (items[position]) {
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

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        AppLogger.d(tag, "FriendsListLocationListAdapter():onBindViewHolder(position=$position)")
        if (holder is WorldViewHolder) {
            AppLogger.d(tag, "holder is WorldViewHolder")
            // The cast holds because a WorldViewHolder is only created for view type 0, which
            // getItemViewType returns only for FriendLocation entries.
            val worldLocation = items[position] as FriendLocation

            with(holder.binding) {

                // Hide stuff for now
                worldName.alpha = 0f
                instanceNameText.alpha = 0f
                regionIcon.alpha = 0f
                capacityIcon.alpha = 0f
                worldCapacityText.alpha = 0f
                worldImage.visibility = View.GONE

                // The request is asynchronous, so the fields hidden above are shown and filled
                // only inside onResponse; a failure is only logged, and an unsuccessful response
                // or a null body leaves the row at alpha 0 with the image GONE.
                root.tag = worldLocation.instanceId
                ApiClient.instances.getInstanceById(worldLocation.instanceId)
                    .enqueue(object : Callback<WorldInstance> {
                        override fun onFailure(call: Cancelable<WorldInstance>, t: Throwable) {
                            AppLogger.e(tag, "Failed to get instance", t)
                        }

                        override fun onResponse(call: Cancelable<WorldInstance>, response: GroupApi2<WorldInstance>) {
                            AppLogger.d(
                                tag,
                                "WorldViewHolder().getInstanceById(id=${worldLocation.instanceId}):onResponse()"
                            )
                            if (root.tag != worldLocation.instanceId) return
                            if (response.response.isSuccessful) {
                                response.body()?.let { worldInstance ->
                                    // Reapply Visibility
                                    val isDifferentInstance = worldName.text != (worldInstance.displayName().takeUnless { it.isNullOrEmpty() } ?: worldInstance.world()?.name())
                                    // When the shown name differs from the fetched name to show, the
                                    // fields fade in staggered: the name at 0 ms, the instance
                                    // text and region at 100 ms, the capacity icon at 200 ms and
                                    // the count at 300 ms, each over 300 ms. Otherwise they are
                                    // shown at once, so rebinding the same row does not replay the
                                    // animation.
                                    if (isDifferentInstance) {
                                        worldName.animate().alpha(1f).setStartDelay(0).setDuration(300).start()
                                        instanceNameText
                                            .animate()
                                            .alpha(1f)
                                            .setStartDelay(100)
                                            .setDuration(300)
                                            .start()
                                        regionIcon
                                            .animate()
                                            .alpha(1f)
                                            .setStartDelay(100)
                                            .setDuration(300)
                                            .start()
                                        capacityIcon
                                            .animate()
                                            .alpha(1f)
                                            .setStartDelay(200)
                                            .setDuration(300)
                                            .start()
                                        worldCapacityText
                                            .animate()
                                            .alpha(1f)
                                            .setStartDelay(300)
                                            .setDuration(300)
                                            .start()
                                    } else {
                                        worldName.alpha = 1f
                                        instanceNameText.alpha = 1f
                                        regionIcon.alpha = 1f
                                        capacityIcon.alpha = 1f
                                        worldCapacityText.alpha = 1f
                                    }

                                    val instanceDisplayName = worldInstance.displayName()
                                    // The instance display name is preferred; when it is null or
                                    // empty the world name is used instead, and that may itself be
                                    // null.
                                    if (instanceDisplayName.isNullOrEmpty()) {
                                        AppLogger.d(
                                            tag,
                                            "Instance display name is null or empty for ${worldLocation.instanceId}. Using fallback: ${worldInstance.world()?.name()}"
                                        )
                                        worldName.text = worldInstance.world()?.name()
                                    } else {
                                        AppLogger.d(
                                            tag,
                                            "Fetched instance display name for ${worldLocation.instanceId}: ${worldInstance.displayName()}"
                                        )
                                        worldName.text = worldInstance.displayName()
                                    }

                                    // Only the first character is title-cased, so a parsed name of
                                    // "abc" shows as "Abc", one already capitalised is unchanged
                                    // and an empty name stays empty.
                                    instanceNameText.text =
                                        InstanceUtils.parse(worldLocation.instanceId).name.replaceFirstChar {
                                            if (it.isLowerCase()) it.titlecase() else it.toString()
                                        }

                                    // Load the world image; the callback toggles the image view's visibility
                                    ImageLoader.getInstance()
                                        .load(worldInstance.world()?.imageUrl())
                                        .into(worldImage, object : ImageLoadCallback {
                                            // The image view stays GONE until the loader reports
                                            // it as shown, so a row without a loaded image takes
                                            // up no space for it.
                                            override fun onLoadingHidden() {
                                                worldImage.visibility = View.GONE
                                            }

                                            override fun onLoadingShown() {
                                                worldImage.visibility = View.VISIBLE
                                            }
                                        })

                                    // Region strings map to icon resources; any region other than
                                    // "eu" or "jp", including null, gets the same icon as "use".
                                    when (worldInstance.region()) {
                                        "use" -> regionIcon.setImageResource(2131231071)
                                        "eu" -> regionIcon.setImageResource(2131231057)
                                        "jp" -> regionIcon.setImageResource(2131231059)
                                        else -> regionIcon.setImageResource(2131231071)
                                    }

                                    // Shows current users over capacity, so 5 users in an instance
                                    // with capacity 16 reads "5/16".
                                    worldCapacityText.text = worldInstance.userCount().toString() + "/" +
                                            worldInstance.capacity().toString()
                                    // isInvitable() is compared with true, so a null result hides
                                    // the invite control just as false does.
                                    invite.visibility = if (worldInstance.isInvitable() == true) View.VISIBLE else View.GONE

                                    // The join button receives canJoin, with null treated as
                                    // false, plus invitability and the instance location; the
                                    // onPick lambda is handed to bindJoinButton and logs the world
                                    // instance to Analytics when it runs.
                                    AnalyticsTracker.bindJoinButton(
                                        joinButton,
                                        worldInstance.world()?.canJoin() ?: false,
                                        canInvite = worldInstance.isInvitable() == true,
                                        instanceLocation = worldInstance.location(),
                                        onPick = {
                                            Analytics.logWorldInstance(
                                                worldInstance.worldId(),
                                                worldInstance.world()?.name(),
                                                2,
                                                worldInstance.world()?.id(),
                                                worldInstance.instanceType()
                                            )
                                        }
                                    )

                                    // Set click listener only to the ConstraintLayout
                                    instanceCard.setOnClickListener(ClickListener(3, worldInstance))
                                }
                            }
                        }
                    })
            }
        } else if (holder is FriendsListCardViewHolder) {
            AppLogger.d(tag, "holder is FriendsListCardViewHolder")
            // Friend rows come only from view type 1, which getItemViewType returns only for
            // Friend entries, so this cast holds.
            val friend = items[position] as Friend

            with((holder).binding) {
                // Compares the text still on the recycled view with this friend's name, so the
                // fade runs only when the card now shows someone else.
                val friendChanged = friendName.text != friend.displayName()

                if (friendChanged) {
                    // Name and status are set to zero first, then fade in at 100 ms and 200 ms
                    // over 300 ms; an unchanged friend keeps its current alpha.
                    friendName.alpha = 0F
                    friendStatus.alpha = 0F

                    friendName
                        .animate()
                        .alpha(1f)
                        .setStartDelay(100)
                        .setDuration(300)
                        .start()
                    friendStatus
                        .animate()
                        .alpha(1f)
                        .setStartDelay(200)
                        .setDuration(300)
                        .start()
                }

                friendName.text = friend.displayName()
                // The status text is built with the current activity from
                // NativeAndroidLayerApplication as its argument.
                friendStatus.text = friend.statusText(NativeAndroidLayerApplication.currentActivity)

                tag.visibility = View.GONE

                // The avatar loads with a null callback, so unlike the world image its visibility
                // is not toggled here.
                ImageLoader.getInstance().load(friend.avatarUrl()).into(friendAvatar, null)

                statusIndicator.setImageResource(friend.statusIconRes())
                friendCard.setOnClickListener(FriendClickListener(friend, 1))
            }
        }
    }

    /**
     * Holds the inflated friend card binding so that onBindViewHolder can reach its views.
     */
    class FriendsListCardViewHolder(val binding: FriendCardBinding) : RecyclerViewHolder(binding.root) {
        companion object {
            const val TYPE_CARD = 0
        }
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; it exposes the world row
     * binding.
     */
    inner class WorldViewHolder(val binding: WorldItemBinding) : RecyclerViewHolder(binding.root)

    /**
     * Runs once at construction, so items is a snapshot of FriendsHandler.friendLocations at that
     * moment. Locations are ordered by friend count, largest first, and each is followed by its
     * friends. contains() skips a friend who is already listed, so a friend in two locations
     * appears only under the one that comes first. For example, A with f1, f2, f3 and B with f2,
     * f4 give [A, f1, f2, f3, B, f4]. Ties in friend count keep the map's iteration order, because
     * the sort is stable.
     */
    init {
        // Sort locations by the number of friends in them
        val sorted = FriendsHandler.friendLocations.values.sortedByDescending { it.friends.size }
        // Add all locations to the items list
        for (location in sorted) {
            items.add(location)
            location.friends.forEach { friend ->
                if (!items.contains(friend)) {
                    items.add(friend)
                }
            }
        }
    }
}
