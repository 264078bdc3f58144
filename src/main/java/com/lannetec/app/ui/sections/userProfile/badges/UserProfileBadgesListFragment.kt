/*
 * Shows a user's badges in a dialog list, fetched by the user id passed in the arguments.
 * onViewBound reads userId and displayName, wires pull-to-refresh and the close button, then
 * starts the first load. Each load empties the current adapter and asks UserManager for the user.
 * The callback then installs a fresh adapter with the badges sorted by name. The loading flag
 * blocks a second request until the callback runs, and each request's cancellable goes to
 * registerCancellable.
 */
package com.lannetec.app.ui.sections.userProfile.badges

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lannetec.app.R
import com.lannetec.app.api.data.users.User
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.databinding.FragmentUserProfileBadgesListBinding
import com.lannetec.app.ui.baseClasses.AppDialog
import app.files.Logger
import app.cosmetics.UserManager
import java.text.MessageFormat

class UserProfileBadgesListFragment : AppDialog<FragmentUserProfileBadgesListBinding>("UserProfileBadgesListFragment") {
	override val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> FragmentUserProfileBadgesListBinding =
		FragmentUserProfileBadgesListBinding::inflate

	companion object

	//region private parameters
	private lateinit var userId: String
	private lateinit var displayName: String

	private var loading = false
	//endregion

	override fun onViewBound() {
		this.arguments?.apply {
			// A missing id becomes an empty string, which makes loadUserGroups return without
			// fetching anything.
			this@UserProfileBadgesListFragment.userId = getString("userId").orEmpty()
			// Used as the argument of the header text, so without it the header reads with
			// "Groups".
			this@UserProfileBadgesListFragment.displayName = getString("displayName") ?: "Groups"
		}

		//region Binding
		val binding = core.binding
		//endregion
		//region listview
		binding?.recyclerView?.isNestedScrollingEnabled = false
		binding?.recyclerView?.setHasFixedSize(true)
		//endregion
		//region UI initialization
		binding?.refreshLayout?.setOnRefreshListener { loadUserGroups() }
		binding?.let { it.imageButton.bindClickListener { dismiss() } }
		//endregion
		loadUserGroups()
	}

	override fun onDestroyViewHook() {
		//region Binding
		val binding = core.binding
		//endregion
		//region UI initialization
		binding?.refreshLayout?.setOnRefreshListener(null)
		//endregion
	}

	fun loadUserGroups() {
		// `or` evaluates both sides. Either an empty id or a request still in flight skips the
		// call, so repeated pull-to-refresh gestures don't stack requests.
		if (this.userId.isEmpty() or this.loading) return
		this.loading = true
		//region Binding
		val binding = core.binding
		//endregion
		//region clear the previously loaded list
		if (binding?.recyclerView?.adapter != null) {
			// Clearing the old list first means a refresh that returns no badges leaves the list
			// empty rather than stale.
			val adapter = binding?.recyclerView?.adapter as UserProfileBadgesListAdapter
			adapter.badges.clear()
			adapter.notifyDataSetChanged()
		}
		//endregion
		registerCancellable(UserManager.instance.loadUser({ user: User? ->
			//region Binding
			val binding = core.binding
			//endregion
			binding?.refreshLayout?.isRefreshing = false
			// This is reset before the result is checked, so a null user or an empty badge list
			// still lets the next refresh start.
			this.loading = false
			//region Display
			val badges = user?.badges
			// With null or no badges the header text and adapter are left untouched, apart from
			// the earlier clear.
			if (badges != null && badges.isNotEmpty()) {
				Logger.log(getScreenName(), "Loaded ${badges.size} groups")
				// displayName fills placeholder {0} of the string resource through MessageFormat.
				binding?.textView?.text = MessageFormat.format(getString(R.string.userProfile_UserProfileGroupListFragment_text), displayName)
				if (badges.size > 1) {
					// This sorts the user's own badge list in place, and the adapter then shows it
					// in that order.
					badges.sortBy { it.badgeName }
				}
				binding?.recyclerView?.adapter = UserProfileBadgesListAdapter(badges)
				binding?.recyclerView?.layoutManager = LinearLayoutManager(NativeAndroidLayerApplication.getInstance())
				binding?.recyclerView?.scrollToPosition(0)
			}
			//endregion
		}, userId))
	}
}
