package com.lannetec.app.ui.sections.settings

import android.view.View
import android.widget.Toast
import app.files.ToastUtils
import app.auth.CurrentUserHolder
import app.settings.UserSettings
import com.lannetec.app.R.string
import com.lannetec.app.api.data.users.User

/**
 * Handles the reply to a mobile invitations toggle, where enabled is the requested state. It is
 * written to offlineInvitesOn and UserSettings only when a user came back and the view exists. offlineInvitesToggle becomes
 * clickable again either way.
 */
class OfflineInvitesCallback(private val fragment: SettingsFragment, private val enabled: Boolean) :
    (User?) -> Unit {
    override fun invoke(user: User?) {
        val binding = fragment.binding
        if (user != null && binding != null) {
            binding.offlineInvitesOn.visibility = if (enabled) View.VISIBLE else View.GONE
            binding.offlineInvitesToggle.isClickable = true
            UserSettings.setReceiveMobileInvitations(enabled)
            CurrentUserHolder.updateUser(user)
        } else {
            fragment.binding?.offlineInvitesToggle?.isClickable = true
            ToastUtils.show(Toast.LENGTH_LONG, fragment.getString(string.general_failed_to_get_current_user))
        }
    }
}
