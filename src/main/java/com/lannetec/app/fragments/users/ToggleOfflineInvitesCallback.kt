/*
 * Applies the requested offline-invites value after the user update returns. With a user and a
 * live binding, both the preference and the icon take the enabled value and the layout becomes
 * clickable again; otherwise the layout is made clickable and a failure message is shown.
 */
package com.lannetec.app.fragments.users

import analytics.AnalyticsTracker
import android.view.View
import com.lannetec.app.R
import models.User
import util.PreferenceStore

internal class ToggleOfflineInvitesCallback(private val fragment: UserProfileSettingsFragment, private val enabled: Boolean) : ((User?) -> Unit) {
    override fun invoke(user: User?) {
        val binding = fragment.binding
        if (user != null && binding != null) {
            binding.offlineInvitesLayout.isClickable = true
            PreferenceStore.setOfflineInvitesEnabled(enabled)
            fragment.binding!!.offlineIcon.visibility =
                if (enabled) View.VISIBLE else View.GONE
        } else {
            binding?.offlineInvitesLayout?.isClickable = true
            AnalyticsTracker.showMessage(1, fragment.getString(R.string.offline_invite_update_failed))
        }
    }
}
