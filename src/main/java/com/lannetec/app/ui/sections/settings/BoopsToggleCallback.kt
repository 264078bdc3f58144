package com.lannetec.app.ui.sections.settings

import android.view.View
import android.widget.Toast
import app.files.ToastUtils
import app.auth.CurrentUserHolder
import app.settings.UserSettings
import com.lannetec.app.api.data.users.User

/**
 * Handles the reply to a booping toggle, where enabled is the requested state. It applies to boopsOn and
 * UserSettings only when a user came back and the view exists. boopsToggle becomes clickable again either
 * way.
 */
class BoopsToggleCallback(
    private val fragment: SettingsFragment,
    private val enabled: Boolean
) :
    (User?) -> Unit {
    override fun invoke(user: User?) {
        val binding = fragment.binding
        if (user != null && binding != null) {
            binding.boopsOn.visibility = if (enabled) View.VISIBLE else View.GONE
            binding.boopsToggle.isClickable = true
            UserSettings.putValue("boopingEnabled", enabled, false)
            CurrentUserHolder.updateUser(user)
        } else {
            fragment.binding?.boopsToggle?.isClickable = true
            ToastUtils.show(Toast.LENGTH_SHORT, "Failed to update status")
        }
    }
}
