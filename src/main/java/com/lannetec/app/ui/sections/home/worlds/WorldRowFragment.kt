/*
 * Fills one titled list of worlds from one of three sources, checked in order: items passed to the
 * constructor, a social feed fetched by feedId, or a page of worlds fetched by worldTag. Network
 * results arrive asynchronously through Retrofit callbacks and are pushed into a
 * WorldListFeedAdapter. The title stays hidden until items are added. Every enqueued call is
 * recorded so onDestroyView can cancel it. The binding is cached so a repeated onCreateView
 * returns the same view.
 */
package com.lannetec.app.ui.sections.home.worlds

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.api.ApiClients
import app.auth.CurrentUserHolder
import app.databinding.RecyclerListBinding
import app.files.Logger
import com.lannetec.app.api.data.feed.Feed
import com.lannetec.app.api.data.feed.FeedItem
import com.lannetec.app.api.data.worlds.World
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Only the first usable source among items, feedId and worldTag is used; pageSize and offset apply
 * only to the tag query, so the defaults request the first 25 worlds.
 */
class WorldRowFragment(
		val rowTitle: String,
		val feedId: String? = null,
		val worldTag: String? = null,
		val items: ArrayList<FeedItem>? = null,
		val pageSize: Int = 25,
		val offset: Int = 0
) : Fragment() {
	private val logTag = WorldRowFragment::class.java.simpleName
	
	private var binding: RecyclerListBinding? = null
	
	/**
	 * Holds every request this fragment starts, so they can be cancelled together when the view is
	 * destroyed.
	 */
	private val calls = ArrayList<Call<*>?>()
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Returning the existing view here also keeps a second round of requests from being
		// issued.
		binding?.let { return it.root }
		
		binding = RecyclerListBinding.inflate(inflater, container, false)
		// Read once per view creation; a signed-in user gets the Auth variant of the feed
		// endpoint.
		val isAuthenticated = CurrentUserHolder.currentUser != null
		
		val recyclerView = binding!!.recyclerView
		val adapter = WorldListFeedAdapter()
		recyclerView.adapter = adapter
		recyclerView.setHasFixedSize(true)
		recyclerView.isNestedScrollingEnabled = false
		
		val titleText = binding!!.titleText
		// Hidden until some item is added, so an empty or failed load never shows a bare heading.
		titleText.visibility = View.GONE
		titleText.text = rowTitle
		
		// Preloaded items win over feedId and worldTag; an empty list falls through to the network
		// sources.
		if (!items.isNullOrEmpty()) {
			adapter.addWorlds(items)
			titleText.visibility = View.VISIBLE
		} else if (feedId != null) {
			val call: Call<Feed> =
				if (isAuthenticated)
					ApiClients.feedApi.getSocialFeedCollectionAuth(feedId)
				else
					ApiClients.feedApi.getSocialFeedCollection(feedId)
			calls.add(call)
			call.enqueue(object : Callback<Feed> {
				override fun onFailure(call: Call<Feed>, t: Throwable) {
					Log.e(logTag, "Failed to get worlds", t)
				}
				
				override fun onResponse(call: Call<Feed>, response: Response<Feed>) {
					if (!response.isSuccessful) {
						Log.e(logTag, "Response was not successful for VRCAPI.feed.getSocialFeedCollection()", null)
						return
					}
					
					// A successful response without a body is dropped without logging.
					val feed = response.body() ?: return
					val worlds = feed.items
					if (worlds.isNullOrEmpty()) {
						Logger.info(logTag, "No worlds found in feed")
						return
					}
					
					val worldList = ArrayList(worlds)
					Logger.info(logTag, "Loaded ${worldList.size} worlds")
					adapter.addWorlds(worldList)
					titleText.visibility = if (worldList.isNotEmpty()) View.VISIBLE else View.GONE
				}
			})
		} else if (!worldTag.isNullOrEmpty()) {
			val tag = worldTag
			val call: Call<ArrayList<World>> = ApiClients.worldsApi.getWorlds(
				tag = tag,
				n = pageSize,
				offset = offset
			)
			calls.add(call)

			call.enqueue(object : Callback<ArrayList<World>> {
				override fun onFailure(call: Call<ArrayList<World>>, t: Throwable) {
					Log.e(logTag, "Failed to get worlds", t)
				}

				override fun onResponse(call: Call<ArrayList<World>>, response: Response<ArrayList<World>>) {
					if (!response.isSuccessful) {
						Log.e(logTag, "Response was not successful for VRCAPI.worlds.getWorlds()", null)
						return
					}

					// Each World becomes a FeedItem of kind "world", with its id in both id fields
					// plus its name and image URL, so the adapter gets the same type as from a
					// feed.
					val worldList = ArrayList<FeedItem>()
					val worlds = response.body()
					if (worlds.isNullOrEmpty()) {
						Logger.info(logTag, "No worlds found with tag $worldTag")
						return
					}

					for (world in worlds) {
						val feedItem = FeedItem(
							world.id,
							"world",
							world.name,
							world.id,
							world.imageUrl
						)
						worldList.add(feedItem)
					}

					adapter.addWorlds(worldList)
					titleText.visibility = if (worldList.isNotEmpty()) View.VISIBLE else View.GONE
				}
			})
		}
		
		return binding!!.root
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		Logger.debug(logTag, "onDestroyView()")
		
		if (binding != null) {
			binding = null
		}
		
		// Cancels requests still in flight once the view is gone; the binding was cleared just
		// above, so a later onCreateView inflates afresh and starts new calls into the emptied
		// list.
		for (call in calls) {
			call?.cancel()
		}
		calls.clear()
	}
}
