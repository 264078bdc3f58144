/*
 * Builds a one-time list that interleaves location ids with the friends at each location and shows
 * it in a RecyclerView with two row types. The constructor flattens
 * FriendManager.friendsByLocation into items, where each String becomes a header row and each
 * Friend becomes a card row. getItemViewType maps those classes to 0 and 1, and onCreateViewHolder
 * inflates the matching binding for the same numbers. Header rows fetch their instance over the
 * network when bound and fill in only once the response arrives, while friend cards bind straight
 * from the Friend object. Nothing changes items after construction.
 */
package com.lannetec.app.ui.sections.friends.byLocation

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClients as LanneTecApiClients
import app.ui.clicks.ActionClickListener2
import app.ui.clicks.DispatchingClickListener
import app.clientlauncher.ClientLauncher
import com.lannetec.app.R
import com.lannetec.app.api.data.friends.Friend
import com.lannetec.app.api.data.instances.Instance
import app.cosmetics.ProfileManager
import app.cosmetics.UserStatusDialog
import app.databinding.FriendsListLocationCardBinding
import databinding.WorldListItemBinding
import app.emoji.FriendManager
import app.files.InstanceClickBinder
import app.files.Logger
import app.helpers.ImageHelpers
import com.squareup.picasso.Picasso
import app.init.PlatformEntry
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.launch.UserState
import zenbetra.InstanceHelper

class FriendsListLocationListAdapter() :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	private val logTag: String = FriendsListLocationListAdapter::class.java.simpleName
	/**
	 * A mixed list of String headers and Friend entries in display order; any other element type
	 * makes getItemViewType throw.
	 */
	private val items = ArrayList<Any>(0)

	inner class WorldViewHolder(val binding: WorldListItemBinding) :
		RecyclerView.ViewHolder(binding.root) {
	}

	class FriendsListCardViewHolder(val binding: FriendsListLocationCardBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val defaultViewType = 0
        }
    }

	override fun getItemCount(): Int {
		return this.items.size
	}

	init {
		// Entries are sorted by location key in ascending order, so headers appear in key order.
		val instanceToFriendsMap: List<Pair<String, ArrayList<Friend>>> =
			FriendManager.friendsByLocation.map { (key, value) -> Pair(key, value) }.sortedWith(
				compareBy<Pair<String, ArrayList<Friend>>> { it.first }.thenBy { -it.second.size }
			)

		for (instance in instanceToFriendsMap) {
			// Add the instance header
			items.add(instance.first)
			// Add the friends that are in the instance
			instance.second.forEach {
				// A friend equal to one already added under an earlier location is skipped, so it
				// is listed only under the first location. contains scans the whole list, so
				// building the list grows quadratically with the number of friends.
				if(!items.contains(it)) {
					items.add(it)
				}
			}
		}
	}

	override fun getItemViewType(position: Int): Int {
		Logger.debug(logTag,"getItemViewType(position=$position)")
		// These numbers must stay in step with onCreateViewHolder: a String header gives 0 and a
		// Friend gives 1.
		return when (items[position]) {
			is String -> 0
			is Friend -> 1
			else -> throw IllegalArgumentException(
				"Invalid Friends List View Holder Type"
			)
		}
	}

	@SuppressLint("SetTextI18n")
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


		Logger.debug(logTag,"onBindViewHolder(position=$position)")
		// check the item type here
		if (holder is WorldViewHolder) {
			Logger.debug(logTag, "holder is WorldViewHolder")

			val instanceId = items[position] as String

			// Every header field starts invisible and the thumbnail starts hidden, so a recycled
			// row does not show the previous instance's data while the request runs. If the
			// request fails or returns no body, the fields stay that way.
			holder.binding.text.alpha = 0f
			holder.binding.text2.alpha = 0f
			holder.binding.friendsInRoomImage.alpha = 0f
			holder.binding.friendsInRoomLabel.alpha = 0f
			holder.binding.friendsInRoomCount.alpha = 0f
			holder.binding.textError.visibility = View.GONE

			LanneTecApiClients.instancesApi.getInstanceById(instanceId).enqueue(object : Callback<Instance> {
				override fun onResponse(call: Call<Instance>, response: Response<Instance>) {
					Logger.debug(logTag, "getInstanceById(id=$instanceId):onResponse()")

					// The holder may have been rebound to another row while the request was pending.
					if (items.getOrNull(holder.adapterPosition) != instanceId) return

					// A non-success response or a null body leaves the row in its hidden state.
					if (response.raw().isSuccessful) {
						response.body()?.let { instance ->
							val hasLabel = holder.binding.text.text == (instance.displayName.takeUnless { it.isNullOrEmpty() } ?: instance.world?.name)

							val friendsInRoomLabel = holder.binding.friendsInRoomLabel
							val friendsInRoomCount = holder.binding.friendsInRoomCount
							val friendsInRoomImage = holder.binding.friendsInRoomImage
							val text2 = holder.binding.text2
							val text = holder.binding.text

							// The fade-in is skipped when the text already shows this name.
							// The fades are staggered by 0, 100, 100, 200 and 300 ms, each lasting
							// 300 ms, so the last one ends at 600 ms.
							if (!hasLabel) {
								text.animate().alpha(1f).setStartDelay(0).setDuration(300).start()
								text2.animate().alpha(1f).setStartDelay(100).setDuration(300).start()
								friendsInRoomImage.animate().alpha(1f).setStartDelay(100).setDuration(300)
									.start()
								friendsInRoomLabel.animate().alpha(1f).setStartDelay(200).setDuration(300)
									.start()
								friendsInRoomCount.animate().alpha(1f).setStartDelay(300).setDuration(300)
									.start()
							} else {
								// The alphas were set to zero at bind time, so they must be
								// restored here even when no fade runs.
								text.alpha = 1f
								text2.alpha = 1f
								friendsInRoomImage.alpha = 1f
								friendsInRoomLabel.alpha = 1f
								friendsInRoomCount.alpha = 1f
							}

							// The title prefers the instance's display name and falls back to the
							// world name, which may itself be null.
							if (!instance.displayName.isNullOrEmpty()) {
								Logger.debug(
									logTag,
									"Fetched instance display name for $instanceId: ${instance.displayName}"
								)
								text.text = instance.displayName
							} else {
								Logger.debug(
									logTag,
									"Instance display name is null or empty for $instanceId. Using fallback: ${instance.world?.name}"
								)
								text.text = instance.world?.name
							}

							// Only the first character is title-cased. For example, public becomes
							// Public, and a name that already starts with a capital letter is kept
							// as it is.
							val instanceName =
								InstanceHelper.getInstanceName(instanceId).name.replaceFirstChar {
									if (it.isLowerCase()) it.titlecase() else it.toString()
								}
							text2.text = instanceName

							Picasso.get()
								.load(instance.world?.thumbnailImageUrl)
								.into(holder.binding.textError, object : com.squareup.picasso.Callback {
									// textError (the thumbnail) stays hidden while it loads and is
									// shown only on success.
									override fun onError(e: Exception?) {
										holder.binding.textError.visibility = View.GONE
									}

									override fun onSuccess() {
										holder.binding.textError.visibility = View.VISIBLE
									}
								})

							// Only eu and jp are matched; any other region, including null, shows
							// the US badge.
							val imageRes = when (instance.region) {
								"eu" -> R.drawable.region_eu
								"jp" -> R.drawable.region_jp
								else -> R.drawable.region_us
							}
							friendsInRoomImage.setImageResource(imageRes)
							friendsInRoomCount.text = instance.userCount.toString()

							// A missing age-gate flag counts as not age-gated.
							val isAgeGated = instance.ageGate ?: false
							holder.binding.ageGate.visibility = if (isAgeGated) View.VISIBLE else View.GONE

							// An instance is full once the user count reaches capacity. For
							// example, 16 users with a capacity of 16 counts as full.
							val isWorldFull = instance.userCount >= instance.capacity
							// Android compatibility defaults to false when the world is missing.
							// The trailing lambda starts the client with this instance's location,
							// world name, world id and instance id.
							InstanceClickBinder.bindJoinButton(
								holder.binding.buttonjoin,
								instance.world?.IsWorldAndroidCompatible() ?: false,
								isAgeGated,
								isWorldFull
							) {
								ClientLauncher.launchClient(
									instance.location,
									instance.world?.name,
									2,
									instance.world?.id,
									instance.instanceId
								)
							}
							holder.binding.buttonopen.setOnClickListener(
								ActionClickListener2(8, instance)
							)
						}
					}
				}

				// Failures are only logged, and the row keeps its hidden fields.
				override fun onFailure(call: Call<Instance>, t: Throwable) {
					Log.e(logTag, "Failed to get instance", t)
				}
			})
		} else if (holder is FriendsListCardViewHolder) {
			Logger.debug(logTag, "holder is FriendsListCardViewHolder")

			val friend = items[position] as Friend

			holder.binding.text.apply {
				var hasLabel = false
				// The fade runs only when the card held a different name before, so rebinding the
				// same friend does not flicker.
				if (holder.binding.text.text == friend.displayName) {
					hasLabel = true
				}
				if (!hasLabel) {
					alpha = 0f
					holder.binding.joinButton.alpha = 0f
					animate().alpha(1f).setStartDelay(100).setDuration(300).start()
					holder.binding.joinButton.animate().alpha(1f).setStartDelay(200)
						.setDuration(300).start()
				}
			}

			holder.binding.text.text = friend.displayName

			// Each lookup matches the enum's value ignoring case and yields null when nothing
			// matches, and that null is passed on to applyStatus.
			val friendState =
				UserState.values().firstOrNull { it.value.equals(friend.state, true) }
			val platform = PlatformEntry.values().firstOrNull { it.value.equals(friend.platform, true) }
			val status = UserStatusDialog.Status.values().firstOrNull { it.value.equals(friend.status, true) }

			UserStatusDialog.applyStatus(
					friendState,
					platform,
					status,
					friend.statusDescription,
					holder.binding.instanceTypeBadge,
					holder.binding.joinButton
				)

			// A missing profile picture URL is passed as an empty string, and the completion
			// callback does nothing.
			ImageHelpers.loadImageWithPlaceholder(
				friend.getProfilePic() ?: "",
				holder.binding.image,
				holder.binding.pedestal
			) { }

			holder.binding.buttonopen.setOnClickListener (
				DispatchingClickListener(13, friend)
			)

			ProfileManager.loadNameplateEffect(friend.nameplateEffect, holder.binding.imageHolderOverlay, holder.binding.imageHolderText, holder.binding.pedestalOverlay)
			ProfileManager.loadDecorationById (friend.iconFrame, holder.binding.galleryDetailsLoadingView, true, true)
		}
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): RecyclerView.ViewHolder {
		Logger.debug(logTag, "onCreateViewHolder()")

		// The view types here must match getItemViewType; an unknown type throws.
		return when (viewType) {
			0 -> WorldViewHolder(
				WorldListItemBinding.inflate(
					LayoutInflater.from(parent.context), parent, false
				)
			)
			1 -> FriendsListCardViewHolder(
				FriendsListLocationCardBinding.inflate(
					LayoutInflater.from(parent.context), parent, false
				)
			)
			else -> throw IllegalArgumentException("Invalid Friends List View Holder Type")
		}
	}
}
