/*
 * Shows a dialog listing events owned by one user. userId and displayName are read from the
 * fragment arguments when the view is bound. The title is filled in from a string resource, and an
 * EventTabListFragment is embedded in contentLayout with userId passed as "ownerId". The close
 * button dismisses the dialog.
 */
package com.lannetec.app.ui.sections.userProfile.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.commit
import com.lannetec.app.R
import com.lannetec.app.databinding.FragmentUserProfileEventsListBinding
import com.lannetec.app.ui.baseClasses.AppDialog
import com.lannetec.app.ui.sections.events.EventTabListFragment
import java.text.MessageFormat

class UserProfileEventsFragment : AppDialog<FragmentUserProfileEventsListBinding>(fragmentTag) {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserProfileEventsListBinding =
        FragmentUserProfileEventsListBinding::inflate

    /**
     * Both fields are assigned only inside the arguments block, so arguments must be set before
     * the view is bound, or the later reads throw UninitializedPropertyAccessException.
     */
    private lateinit var userId: String
    private lateinit var displayName: String

    companion object {
        const val fragmentTag = "UserProfileEventsList"
    }

    override fun onViewBound() {
        arguments?.let {
            val inputUserId = it.getString("userId")
            // A missing userId becomes an empty string, which is passed on as the ownerId.
            userId = inputUserId ?: ""
            val inputDisplayName = it.getString("displayName")
            displayName = inputDisplayName ?: "Events"
        }

        // MessageFormat fills the resource's placeholders with displayName, so a missing name puts
        // "Events" into the title.
        core.binding?.textView?.text =
            MessageFormat.format(
                getString(R.string.user_options_events),
                displayName
            )

        core.binding?.run {
            imageButton.bindClickListener {
                dismiss()
            }
        }

        childFragmentManager.commit {
            // If the binding is gone the id falls back to 0.
            val containerId = core.binding?.contentLayout?.id ?: 0
            val eventsFragment = EventTabListFragment()
            eventsFragment.arguments = Bundle().apply {
                putString("ownerId", userId)
            }
            // replace removes whatever fragment is already in the container, so binding the view
            // again still leaves a single events list.
            replace(containerId, eventsFragment)
        }
    }
}
