/*
 * Shows the mutual friends of the user whose id arrives in the fragment's "userId" argument, and
 * lets pull-to-refresh reload them. loadMutualFriends turns on the refresh spinner and asks
 * MutualsManager for the list. Its callback turns the spinner off, writes the count into the first
 * tab of the parent MutualsFragment and installs a new MutualFriendsAdapter. Picking a friend
 * dismisses that parent.
 */
package com.lannetec.app.ui.sections.userProfile.mutuals

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lannetec.app.R
import com.lannetec.app.databinding.FragmentUserProfileMutualFriendsBinding
import com.lannetec.app.ui.baseClasses.AppFragment
import java.text.MessageFormat
import refresh.RefreshListener
import app.mutuals.MutualsManager

class MutualFriendsFragment : AppFragment<FragmentUserProfileMutualFriendsBinding>() {
    // Inflates the binding through its static inflate method, looked up by name
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserProfileMutualFriendsBinding =
        FragmentUserProfileMutualFriendsBinding::inflate

    override fun onViewBound() {
        // Without a userId argument, no refresh listener is set and nothing loads.
        arguments?.getString("userId")?.let { userId ->
            core.binding?.refreshLayout?.setOnRefreshListener(RefreshListener(this, userId))
            loadMutualFriends(userId)
        }
    }

    fun loadMutualFriends(userId: String) {
        core.binding?.refreshLayout?.setRefreshing(true)
        MutualsManager.getMutualFriends({ friends ->
            core.binding?.refreshLayout?.setRefreshing(false)
            
            val parent = parentFragment
            if (parent is MutualsFragment) {
                // A null result counts as 0 here and becomes an empty list below, so the tab and
                // the list still update.
                val count = friends?.size ?: 0
                val binding = parent.core.binding
                binding?.tabLayout?.getTabAt(0)?.text = MessageFormat.format(parent.getString(R.string.tab_mutual_friends_format), count)
            }

            // parentFragment is read again at click time, so the dismiss only happens if the
            // fragment still sits inside a MutualsFragment.
            val onSelect: () -> Unit = {
                val parent = parentFragment
                if (parent is MutualsFragment) {
                    parent.dismiss()
                }
            }

            core.binding?.list?.adapter = MutualFriendsAdapter(
                friends?.toMutableList() ?: mutableListOf(),
                onSelect
            )
        }, userId)
    }

    companion object
}
