/*
 * Turns the result of a group fetch into GroupFragment's header. Only for a non-null group, and
 * only while the fragment still has a binding, it copies ownership, membership, block flag and
 * name into the fragment. It then loads the banner and icon, fades in the name and stats, and
 * picks the join button or status label from membershipStatus and joinState. Last, it moves the
 * pager to startingTab if that index fits the adapter. A null group or a destroyed view leaves
 * everything as loadGroup left it.
 */
package com.lannetec.app.ui.sections.groupDetails

import android.util.Log
import android.view.View
import app.auth.CurrentUserHolder
import app.helpers.ImageHelpers
import com.lannetec.app.R
import com.lannetec.app.api.data.groups.Group
import com.lannetec.app.core.NativeAndroidLayerApplication

/**
 * Callback invoked when a group fetch completes.
 * Receives the loaded [Group] (or null).
 * Populates all header UI including name, stats, privacy label,
 * join-state button, and switches to the starting tab.
 */
internal class GroupFragmentLoadCallback(private val fragment: GroupFragment) : (Group?) -> Unit {
    /**
     * loadGroup hid the join button, status label, join container and options button before
     * fetching, so each branch below only needs to show what applies.
     */
    override fun invoke(group: Group?) {
        val context = NativeAndroidLayerApplication.AppServices.instance.mainActivity

        // A null binding means onDestroyView ran while the fetch was in flight.
        if (group != null && fragment.binding != null) {
            val currentUserId = CurrentUserHolder.currentUser?.id
            fragment.isOwner = group.ownerId == currentUserId
            // Both flags come from the same status string, so at most one of isMember and
            // isBlocked is true.
            fragment.isMember = group.membershipStatus == "member"
            fragment.isBlocked = group.membershipStatus == "userblocked"
            fragment.groupName = group.name
            // The options button appears only once a group has loaded.
            fragment.binding!!.optionsButton.visibility = View.VISIBLE

            // Banner image with a progress indicator
            if (group.bannerUrl.isNotEmpty()) {
                fragment.binding!!.bannerProgress.visibility = View.VISIBLE
                ImageHelpers.loadImageWithPlaceholder(
                    group.bannerUrl,
                    fragment.binding!!.bannerImage,
                    fragment.binding!!.bannerProgress,
                    GroupLoadBannerDone
                )
            }

            // Group icon (circle)
            if (group.iconUrl.isNotEmpty()) {
                fragment.binding!!.groupIcon.visibility = View.VISIBLE
                ImageHelpers.loadImage(group.iconUrl, fragment.binding!!.groupIcon, callback = GroupLoadIconDone)
                // iconUrl is stored only for a non-empty icon URL; an empty one keeps any value
                // from an earlier load.
                fragment.iconUrl = group.iconUrl
            } else {
                fragment.binding!!.groupIcon.visibility = View.GONE
            }

            // Group name with fade-in animation
            fragment.binding!!.groupNameText.text = group.name
            fragment.binding!!.groupNameText.alpha = 0f
            // Timing example: the name fades in over 0 to 500 ms, and the stats fade in over 200
            // to 700 ms after their 200 ms delay.
            fragment.binding!!.groupNameText.animate().alpha(1f).setStartDelay(0).setDuration(500).start()

            // Member counts
            fragment.binding!!.onlineCountText.text = group.onlineMemberCount.toString()
            fragment.binding!!.memberCountText.text = group.memberCount.toString()
            fragment.binding!!.statsLayout.alpha = 0f
            fragment.binding!!.statsLayout.animate().alpha(1f).setStartDelay(200).setDuration(500).start()

            // Privacy label: "default" = public, anything else = private
            val privateStr = context.getString(R.string.groups_private)
            val publicStr = context.getString(R.string.groups_public)
            // Only an exact "default" gives the public label; every other privacy value gives the
            // private one.
            val privacy = if (group.privacy == "default") publicStr else privateStr
            fragment.binding!!.privacyText.text = privacy

            // Show/hide join-state buttons based on membership
            if (group.membershipStatus == "member") {
                fragment.binding!!.joinContainer.visibility = View.GONE
            } else {
                fragment.binding!!.joinContainer.visibility = View.VISIBLE
            }

            // Configure the visible join-state button/label
            when (group.membershipStatus) {
                "inactive" -> {
                    // An unmatched joinState leaves the join button hidden, as loadGroup set it.
                    when (group.joinState) {
                        "open" -> {
                            fragment.binding!!.joinButton.text = context.getString(R.string.lbl_join)
                            fragment.binding!!.joinButton.setOnClickListener(GroupJoinClickListener(group, fragment))
                            fragment.binding!!.joinButton.visibility = View.VISIBLE
                            fragment.binding!!.joinButton.isEnabled = true
                        }
                        "request" -> {
                            fragment.binding!!.joinButton.text = context.getString(R.string.lbl_requestToJoin)
                            fragment.binding!!.joinButton.setOnClickListener(GroupRequestClickListener(group, fragment))
                            fragment.binding!!.joinButton.visibility = View.VISIBLE
                            fragment.binding!!.joinButton.isEnabled = true
                        }
                        "invite" -> {
                            // Invite-only and closed groups show a disabled button and set no new
                            // click listener.
                            fragment.binding!!.joinButton.text = context.getString(R.string.askForInvite)
                            fragment.binding!!.joinButton.visibility = View.VISIBLE
                            fragment.binding!!.joinButton.isEnabled = false
                        }
                        "closed" -> {
                            fragment.binding!!.joinButton.text = context.getString(R.string.lbl_closed)
                            fragment.binding!!.joinButton.visibility = View.VISIBLE
                            fragment.binding!!.joinButton.isEnabled = false
                        }
                    }
                }
                "invited" -> {
                    fragment.binding!!.joinButton.text = context.getString(R.string.lbl_accept)
                    fragment.binding!!.joinButton.setOnClickListener(GroupAcceptInviteClickListener(group, fragment))
                    fragment.binding!!.joinButton.visibility = View.VISIBLE
                    fragment.binding!!.joinButton.isEnabled = true
                }
                "requested" -> {
                    fragment.binding!!.joinButton.text = context.getString(R.string.lbl_requestPending)
                    // The pending label is an enabled button whose click cancels the request.
                    fragment.binding!!.joinButton.setOnClickListener(GroupCancelInviteClickListener(group, fragment))
                    fragment.binding!!.joinButton.visibility = View.VISIBLE
                    fragment.binding!!.joinButton.isEnabled = true
                }
                "userblocked" -> {
                    // Both blocked statuses show the status label, and the join button stays
                    // hidden inside the visible container.
                    fragment.binding!!.statusLabel.text = context.getString(R.string.lbl_blocked)
                    fragment.binding!!.statusLabel.visibility = View.VISIBLE
                }
                "groupblocked" -> {
                    fragment.binding!!.statusLabel.text = context.getString(R.string.lbl_inviteBlocked)
                    fragment.binding!!.statusLabel.visibility = View.VISIBLE
                }
                else -> {
                    // "member" and any other state hide the join controls
                    fragment.binding!!.joinContainer.visibility = View.GONE
                }
            }

            // Navigate to the starting tab index
            val startTab = fragment.startingTab
            // With no adapter the item count is 0, so every index is rejected. Example:
            // startingTab 4 with five pages is shown, but with four pages it is only logged and
            // the pager stays where it is.
            if ((startTab < 0 || startTab >= (fragment.binding!!.viewPager.adapter?.itemCount ?: 0))) {
                Log.w(fragment.logTag, "Invalid starting tab index: " + fragment.startingTab, null)
            } else {
                fragment.binding!!.viewPager.setCurrentItem(fragment.startingTab, false)
            }
        }
    }
}
