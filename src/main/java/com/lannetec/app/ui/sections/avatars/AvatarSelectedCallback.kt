/*
 * Handles a Boolean result for the avatar picker. On true inside the loading screen, it swaps the
 * avatar panel for the progress row, clears the pending avatar-change flag and resumes launching
 * through the loading controller. In every true case it re-enables the picker's action button. A
 * false result does nothing.
 */
package com.lannetec.app.ui.sections.avatars

import android.view.View
import app.clientlauncher.ClientLauncher
import app.files.Logger

class AvatarSelectedCallback(private val avatarPickerFragment: AvatarPickerFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The cast throws for null or non-Boolean values, so callers must pass a Boolean.
        val yes = value as Boolean
        if (yes) {
            val loadingFragment = avatarPickerFragment.loadingFragment
            if (loadingFragment != null) {
                // when the avatar is selected, swap the picker for the loading view and continue launching
                val avatarId = avatarPickerFragment.selectedAvatar!!.avatarId!!
                // The avatar id read above throws unless a selected avatar with an id exists; the
                // panel swap also needs the loading fragment's binding.
                loadingFragment.binding!!.avatarContainer.visibility = View.GONE
                loadingFragment.binding!!.progressRow.visibility = View.VISIBLE
                val loadingController = loadingFragment.loadingController
                if (loadingController != null) {
                    Logger.info("ClientLauncher", "Avatar changed to: $avatarId")
                    ClientLauncher.avatarChangeRequired = false
                    loadingController.travel()
                }
            }
            avatarPickerFragment.binding!!.actionButton.isEnabled = true
        }
    }
}
