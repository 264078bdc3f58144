/*
 * Lists the groups shared with the user whose userId is in the arguments, as a page of the
 * MutualsFragment dialog. Pull-to-refresh and the first bind both run loadMutualGroups, whose
 * callback from MutualsManager stops the spinner, writes the count into the parent's groups tab
 * and installs a fresh adapter.
 */
package com.lannetec.app.ui.sections.userProfile.mutuals

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lannetec.app.R
import com.lannetec.app.databinding.FragmentUserProfileMutualGroupsBinding
import com.lannetec.app.ui.baseClasses.AppFragment
import app.mutuals.MutualsManager
import java.text.MessageFormat

class MutualGroupsFragment : AppFragment<FragmentUserProfileMutualGroupsBinding>() {

    // Inflates the binding through its generated static inflate method, looked up by reflection.
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserProfileMutualGroupsBinding =
        FragmentUserProfileMutualGroupsBinding::inflate

    override fun onViewBound() {
        // Without arguments or a userId, refresh is never wired and nothing loads, leaving the
        // list empty.
        val safeArgs = arguments ?: return
        val userId = safeArgs.getString("userId") ?: return

        core.binding?.swipeRefresh?.setOnRefreshListener { loadMutualGroups(userId) }

        loadMutualGroups(userId)
    }

    fun loadMutualGroups(userId: String) {
        core.binding?.swipeRefresh?.setRefreshing(true)

        MutualsManager.getMutualGroups({ result ->
            core.binding?.swipeRefresh?.setRefreshing(false)

            // Shows the group count on the parent dialog's groups tab
            (parentFragment as? MutualsFragment)?.apply {
                val count = result?.size ?: 0
                // Inside apply, core resolves to the parent's, so this is the dialog's tab layout,
                // and index 1 is the groups page; a null result is shown as 0.
                core.binding?.tabLayout?.getTabAt(1)?.text = MessageFormat.format(
                    getString(R.string.mutual_groups_tab),
                    count
                )
            }

            core.binding?.recyclerView?.adapter = MutualGroupsAdapter(
                if (result != null) result.toMutableList() else ArrayList(),
                {
                    (parentFragment as? MutualsFragment)?.dismiss()
                }
            )
        }, userId)
    }
}
