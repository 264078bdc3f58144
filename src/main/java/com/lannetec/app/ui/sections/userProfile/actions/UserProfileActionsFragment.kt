/*
 * Shows the action buttons under a user profile, driven by a profile view model it shares with its
 * parent fragment. A state observer hides the panel while loading, on error or while editing, and
 * on success rebinds the buttons for either the user's own profile or someone else's. A separate
 * theme observer recolors buttons, labels and icons regardless of state. For another user's
 * profile, the friend button gets a click listener chosen from the friendship state. The reload
 * listener classes in this package reach the view model through this fragment's public viewModel
 * property.
 */
package com.lannetec.app.ui.sections.userProfile.actions

import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.animation.animateSlideIn
import app.ui.clicks.ActionClickListener2
import app.ui.clicks.DispatchingClickListener
import app.settings.UserSettings
import com.lannetec.app.R
import com.lannetec.app.databinding.FragmentUserProfileActionsBinding
import com.lannetec.app.ui.baseClasses.AppFragment
import com.lannetec.app.ui.sections.userProfile.UserProfileState
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel

class UserProfileActionsFragment :
    AppFragment<FragmentUserProfileActionsBinding>() {

    /**
     * Scoped to the parent fragment through ownerProducer, so this child and its parent share one
     * instance and one profile state; requireParentFragment throws if this fragment is not nested
     * in another fragment.
     */
    val viewModel: UserProfileViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onViewBound() {
        // Loading and Error use INVISIBLE, so the panel keeps its space. Editing uses GONE, which
        // removes the panel from the layout entirely.
        viewModel.stateView.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UserProfileState.Loading -> {
                    core.binding?.root?.visibility = View.INVISIBLE
                }
                is UserProfileState.Error -> {
                    core.binding?.root?.visibility = View.INVISIBLE
                }
                is UserProfileState.Editing -> {
                    core.binding?.root?.visibility = View.GONE
                }
                is UserProfileState.Success -> updateUI(state.data)
            }
        }

        // Runs independently of the state observer, so colors apply even while the panel is
        // hidden; updateUI never resets these tints.
        viewModel.themeView.observe(viewLifecycleOwner) { theme ->
            // Apply button colors
            val buttonColorStateList =
                ColorStateList.valueOf(theme.getButtonColorInt)
            core.binding?.primaryButton?.backgroundTintList =
                buttonColorStateList
            core.binding?.friendButton?.backgroundTintList =
                buttonColorStateList
            core.binding?.boopButton?.backgroundTintList =
                buttonColorStateList

            val buttonTextColorStateList =
                ColorStateList.valueOf(theme.getButtonTextColorInt)
            core.binding?.label?.setTextColor(buttonTextColorStateList)
            core.binding?.icon?.imageTintList = buttonTextColorStateList
            core.binding?.friendLabel?.setTextColor(buttonTextColorStateList)
            core.binding?.friendIcon?.imageTintList = buttonTextColorStateList
            core.binding?.boopButton?.drawable?.setTint(theme.getButtonTextColorInt)
        }

        core.binding?.boopButton?.bindClickListener(
            DispatchingClickListener(10, this)
        )

        core.binding?.primaryButton?.bindClickListener(
            ActionClickListener2(6, this)
        )
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserProfileActionsBinding =
        FragmentUserProfileActionsBinding::inflate

    /**
     * Reached only for Success states. Hides the optional sections first so that a previous bind
     * cannot leave the invite button or self actions showing when the profile changes.
     */
    private fun updateUI(data: UserProfileViewModel.ProfileData) {
        core.binding?.root?.visibility = View.VISIBLE
        core.binding?.root?.animateSlideIn()
        core.binding?.selfActions?.visibility = View.GONE
        core.binding?.inviteButton?.visibility = View.GONE

        val user = data.user
        val profile = data.profile
        val privateProfile = data.privateProfile

        val userId = profile.id
        // An empty ID returns after the panel has already been shown and animated. The panel stays
        // visible with the invite button and self actions hidden, and the friend and boop buttons
        // keep whatever was last bound.
        if (userId.isEmpty()) {
            Log.e(getScreenName(), "User ID is empty, unable to update UI", null)
            return
        }

        if (!profile.isSelf) {
            // --- Other's Profile ---
            core.binding?.inviteButton?.visibility = View.VISIBLE

            val friendIcon: Int
            val friendLabel: Int
            // Branch order matters: a friend is always offered unfriend, whatever the request
            // status. Statuses are matched as exact strings, and any other value falls through to
            // sending a request. Example: isFriend false with status "incoming" binds the accept
            // listener and label.
            when {
                privateProfile.isFriend -> {
                    core.binding?.friendButton?.bindClickListener(
                        FriendButtonClickListener(data, this)
                    )
                    friendIcon = R.drawable.ic_friend_24
                    friendLabel = R.string.profile_actions_unfriend
                }

                privateProfile.friendRequestStatus == "outgoing" -> {
                    core.binding?.friendButton?.bindClickListener(
                        CancelFriendRequestClickListener(data, this)
                    )
                    friendIcon = R.drawable.ic_friend_requested_24
                    friendLabel = R.string.profile_actions_cancel_friend_request
                }

                privateProfile.friendRequestStatus == "incoming" -> {
                    core.binding?.friendButton?.bindClickListener(
                        AcceptFriendRequestClickListener(
                            data,
                            this
                        )
                    )
                    friendIcon = R.drawable.ic_friend_received_24
                    friendLabel = R.string.profile_action_accept_friend_request
                }

                else -> {
                    // No friendship and no pending request
                    core.binding?.friendButton?.bindClickListener(
                        SendFriendRequestClickListener(data, this)
                    )
                    friendIcon = R.drawable.ic_friend_received_24
                    friendLabel = R.string.profile_action_send_friend_request
                }
            }
            // Every branch assigns both vals declared above, so the compiler accepts reading them
            // here.
            core.binding?.friendLabel?.text = getString(friendLabel)
            core.binding?.friendIcon?.setImageResource(friendIcon)

            // Fixed left padding for the friend button
            core.binding?.friendButton?.setPadding(
                16,
                core.binding?.friendButton?.paddingTop ?: 0,
                core.binding?.friendButton?.paddingRight ?: 0,
                core.binding?.friendButton?.paddingBottom ?: 0
            )

            // --- Boop ---
            val canBoop = user.isFriend == true
            // Shown only when user.isFriend is exactly true; both null and false hide it.
            val boopButton = core.binding?.boopButton
            boopButton?.visibility =
                if (canBoop) View.VISIBLE else View.GONE

            // Dim the button when booping is unavailable
            val isBoopingEnabled = user.isBoopingEnabled != false && UserSettings.isBoopingEnabled()
            // Booping counts as enabled unless the user explicitly turns it off (null counts as
            // on) and the app setting also allows it. Example: isBoopingEnabled null with the
            // setting off gives alpha 0.5.
            val alpha = if (isBoopingEnabled) 1.0f else 0.5f
            boopButton?.alpha = alpha
        } else if (profile.isSelf) {
            // --- Self Profile ---
            core.binding?.selfActions?.visibility = View.VISIBLE
        }
    }

    companion object

}
