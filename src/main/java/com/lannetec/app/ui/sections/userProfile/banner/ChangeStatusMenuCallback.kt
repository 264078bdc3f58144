/*
 * Applies a status and description chosen in the status dialog. While the profile is being edited,
 * the choice is only staged in the view model's pending update. Otherwise it goes straight to
 * UserManager, and on a returned user the current user is replaced and the profile reloaded. In
 * both cases the banner's status display is redrawn at once with the chosen values, using the
 * presence state and platform of the loaded profile.
 */
package com.lannetec.app.ui.sections.userProfile.banner

import app.auth.CurrentUserHolder
import app.launch.UserState
import app.cosmetics.UserManager
import app.cosmetics.UserStatusDialog
import app.init.PlatformEntry
import com.lannetec.app.api.data.users.UserUpdate

internal class ChangeStatusMenuCallback(
    private val fragment: UserProfileBannerFragment
) : (UserStatusDialog.Status, String) -> Unit {
    override fun invoke(status: UserStatusDialog.Status, description: String) {
        val statusAsString = status.text
        // In editing mode, only stage the change and recompute whether unsaved edits exist; no
        // request is made here.
        if (fragment.viewModel.editing) {
            fragment.viewModel.pendingUpdate.user.status = statusAsString
            fragment.viewModel.pendingUpdate.user.statusDescription = description
            fragment.viewModel.updateHasChanges()
        } else {
            val newStatus = UserUpdate(status = statusAsString, statusDescription = description)
            // On a null result neither the current user nor the profile is touched.
            UserManager.instance.updateUser(newStatus) { user ->
                if (user != null) {
                    CurrentUserHolder.instance.currentUser = user
                    fragment.viewModel.loadProfile()
                }
            }
        }

        // Redrawn without waiting for the server reply; state and platform are matched
        // case-insensitively by their text, and each becomes null when no entry matches.
        val currentPresenceState = fragment.viewModel.profileData?.user?.state
        val currentPresentStatusIndex = UserState.entries.firstOrNull { it.getStatusText().equals(currentPresenceState, ignoreCase = true) }
        val currentPresencePlatform = fragment.viewModel.profileData?.user?.platform
        val currentPresencePlatformIndex = PlatformEntry.entries.firstOrNull { it.getPlatformName().equals(currentPresencePlatform, ignoreCase = true) }
        UserStatusDialog.show(
            currentPresentStatusIndex,
            currentPresencePlatformIndex,
            status,
            description,
            fragment.core.binding?.thirdImageView,
            fragment.core.binding?.textView,
        )
    }
}
