/*
 * Shows one of three friend lists (online, offline or Discord), picked by the "listType" argument
 * and sorted by a per-list preference read from UserSettings. onCreateView builds the view holder
 * once, registers the fragment as a FriendManager listener and renders the list. FriendManager
 * then drives it through onFriendListUpdating, which clears the list and shows the spinner, and
 * onFriendListUpdated, which rebuilds the list from FriendManager's current data. onDestroyView
 * drops the holder and unregisters, and each UI method returns early while the holder is null, so
 * late callbacks change nothing.
 */
package com.lannetec.app.ui.sections.friends.userList

import retrofit2.Call
import scrolling.ScrollToTopAware
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.emoji.FriendListListener
import app.emoji.FriendManager
import databinding.ErrorHandler
import app.files.Logger
import app.ui.clicks.FragmentClickListener
import app.settings.UserSettings
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import java.util.Locale

class FriendsListUserListFragment : Fragment(), ScrollToTopAware, FriendListListener {
	/**
	 * Holds the looked-up views. It is non-null only between onCreateView and onDestroyView.
	 */
	private var binding: ErrorHandler? = null
	private val tag = "FriendsListUserListFragment"

	/**
	 * Any calls held here are cancelled, and the list is emptied, in onDestroyView.
	 */
	private val pendingCalls = ArrayList<Call<*>?>()

	/**
	 * Set from the fragment argument in onCreateView; updateList uses it to choose which
	 * FriendManager list to show.
	 */
	var listType = ListType.ONLINE
	var sortType = SortType.ACTIVITY

	enum class ListType(val value: String) {
		ONLINE("online"), OFFLINE("offline"), DISCORD("discord")
	}

	enum class SortType(val value: String) {
		ACTIVITY("activity"), NAME("name"), NONE("none")
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		Logger.log(tag, "onCreateView()")

		// If onCreateView runs again while the holder still exists, the same root is returned
		// without re-reading arguments or registering again.
		if (binding != null) {
			return binding!!.root
		}

		val root =
			inflater.inflate(R.layout.fragment_friends_list_user_list, container, false)
		// Each required view that is missing throws a NullPointerException naming its resource;
		// sort_type and user_count are checked this way but not kept.
		val userCountText = root.findViewById<TextView>(R.id.user_count_text)
			?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.user_count_text)}")
		val recyclerView = root.findViewById<RecyclerView>(R.id.recycler_view)
			?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.recycler_view)}")
		val emptyText = root.findViewById<TextView>(R.id.tv_empty_text)
			?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_empty_text)}")
		root.findViewById<ImageView>(R.id.sort_type) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.sort_type)}")
		val btnSort = root.findViewById<LinearLayout>(R.id.btn_sort)
			?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_sort)}")
		val sortCount = root.findViewById<ConstraintLayout>(R.id.sort_count)
			?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.sort_count)}")
		root.findViewById<TextView>(R.id.user_count) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.user_count)}")
		val titleText = root.findViewById<TextView>(R.id.title_text)
			?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.title_text)}")
		val swipeRefresh = root.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
			?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.swipe_refresh)}")

		binding = ErrorHandler(
			root as ConstraintLayout,
			userCountText,
			recyclerView,
			emptyText,
			btnSort,
			sortCount,
			titleText,
			swipeRefresh
		)

		// Get the list type for this fragment
		val listTypeValue = arguments?.getString("listType")
		// The argument must equal a value string exactly, such as "online"; a missing or unmatched
		// value such as "Online" throws.
		val listType = ListType.values().firstOrNull { type ->
			type.value == listTypeValue
		} ?: throw IllegalArgumentException("Invalid Friends List User List Type")
		this.listType = listType

		// Grab the user's saved sort type preference for the list
		val savedSortType = when (listType) {
			// Each list reads its own settings key; the Discord list defaults to "none" and the
			// other two to "activity".
			ListType.ONLINE -> UserSettings.getValue(
				SortType.ACTIVITY.value, "onlineFriendsSortType"
			) as String

			ListType.OFFLINE -> UserSettings.getValue(
				SortType.ACTIVITY.value, "offlineFriendsSortType"
			) as String

			ListType.DISCORD -> UserSettings.getValue(
				SortType.NONE.value, "discordFriendsSortType"
			) as String
		}
		// A saved string that matches no SortType falls back to ACTIVITY for every list type.
		val sortType = SortType.values().firstOrNull {
			it.value == savedSortType
		} ?: SortType.ACTIVITY
		this.sortType = sortType

		Logger.log(tag, "List Type: $listType, Sort Type: $sortType")

		// The spinner starts on and the sort controls start hidden; updateList, called right
		// after, turns the spinner off and sets the real visibility.
		binding!!.swipeRefresh.isRefreshing = true
		binding!!.emptyText.visibility = View.GONE
		binding!!.sortContainer.visibility = View.GONE
		updateTitle()
		updateList()

		// Start listening for list updates
		if (!FriendManager.listeners.contains(this)) {
			// The contains check keeps the fragment from being registered twice.
			FriendManager.listeners.add(this)
		}
		// This runs after updateList, so if a refresh is already in progress, the list just shown
		// is replaced by the loading state.
		if (FriendManager.isUpdating) {
			showLoading()
		}

		binding!!.btnSort.setOnClickListener(FragmentClickListener(12, this))
		// Hide the sort controls for the Discord list
		binding!!.sortContainer.visibility =
			if (listType == ListType.DISCORD) View.GONE else View.VISIBLE

		// Set up the SwipeRefreshLayout
		binding!!.swipeRefresh.setOnRefreshListener { FriendManager.updateFriendList {} }

		return binding!!.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		Logger.log(tag, "onDestroyView()")

		if (binding != null) {
			// Clears the listeners set in onCreateView before the holder is dropped.
			binding!!.btnSort.setOnClickListener(null)
			binding!!.swipeRefresh.setOnRefreshListener(null)
			binding = null
		}

		// Cancel any pending calls
		pendingCalls.forEach {
			it?.cancel()
		}
		pendingCalls.clear()

		// Unregistering stops FriendManager from calling back into this fragment once its view is
		// gone.
		if (FriendManager.listeners.contains(this)) {
			FriendManager.listeners.remove(this)
		}
	}

	override fun onFriendListUpdated() {
		this.updateList()
	}

	override fun onFriendListUpdating() {
		this.showLoading()
	}

	private fun showLoading() {
		if (binding == null) {
			return
		}

		binding!!.swipeRefresh.isRefreshing = true
		binding!!.emptyText.visibility = View.GONE
		// Removing the adapter empties the visible list until updateList attaches a new one.
		binding!!.recyclerView.adapter = null
	}

	fun updateList() {
		if (binding == null) {
			return
		}

		Logger.log(tag, "refreshList() - Type=$listType, Sort=$sortType")
		binding!!.swipeRefresh.isRefreshing = false

		val fullFriendList = when (listType) {
			ListType.ONLINE -> FriendManager.onlineFriends
			ListType.OFFLINE -> FriendManager.offlineFriends
			ListType.DISCORD -> FriendManager.discordFriends
		}

		// Sort the friend list
		val sortedFriends = when (sortType) {
			// sortedBy returns a new list and is stable, so friends with equal keys keep
			// FriendManager's order; NONE keeps that order unchanged.
			SortType.ACTIVITY -> fullFriendList.sortedBy { it.defaultSortOrder }
			// Lower-casing with Locale.ROOT makes the order ignore case: "bob" and "Alice" become
			// "alice" and "bob", so Alice comes first. A null displayName compares lower than any
			// name, so those friends come first.
			SortType.NAME -> fullFriendList.sortedBy { it.displayName?.lowercase(Locale.ROOT) }
			SortType.NONE -> fullFriendList // No sorting
		}

		Logger.log(
			tag,
			"Refreshing friend list: Type=$listType, Sort=$sortType, Count=${sortedFriends.size}"
		)

		// Refresh the RecyclerView
		binding!!.recyclerView.adapter = FriendsListUserListAdapter(
			ArrayList(sortedFriends), listType
		)
		// Each call attaches a fresh adapter, built on a copy of the sorted list, and a new
		// vertical layout manager.
		binding!!.recyclerView.layoutManager = LinearLayoutManager(
			NativeAndroidLayerApplication.instance.appContext,
			LinearLayoutManager.VERTICAL,
			false
		)

		// The empty text and the sort controls depend on the size of the unsorted list. With zero
		// friends, the empty text shows and the sort controls are hidden, and the Discord list
		// never shows sort controls.
		binding!!.emptyText.visibility =
			if (fullFriendList.isNotEmpty()) View.GONE else View.VISIBLE
		binding!!.sortContainer.visibility = if (fullFriendList.isEmpty()) {
			View.GONE
		} else if (listType === ListType.DISCORD) {
			View.GONE
		} else {
			View.VISIBLE
		}
		// The count is the full list size, the same number of rows the adapter gets.
		binding!!.userCountText.text = fullFriendList.size.toString()
	}

	fun updateTitle() {
		if (binding == null) {
			return
		}

		// NONE leaves the title blank.
		val text = when (sortType) {
			SortType.NAME -> getString(R.string.friends_sort_alphabetically)
			SortType.ACTIVITY -> getString(R.string.friends_sort_activity)
			else -> ""
		}
		binding!!.titleText.text = text
	}

	/**
	 * Scroll the RecyclerView to the top of the list
	 */
	override fun scrollToTop() {
		if (binding == null) {
			return
		}

		binding!!.recyclerView.scrollToPosition(0)
	}

	companion object {
		/**
		 * The string must be one of the ListType values, or onCreateView throws
		 * IllegalArgumentException.
		 */
		fun newInstance(listType: String): FriendsListUserListFragment {
			val fragment = FriendsListUserListFragment()

			val bundle = Bundle()
			bundle.putString("listType", listType)
			fragment.arguments = bundle

			return fragment
		}
	}
}
