/*
 * Applies the reply to a Discord friends toggle request. A returned user sets discordFriendsOn and
 * replaces the cached user. A null user or a missing view shows a toast instead. Either way,
 * discordFriendsToggle is made clickable again.
 */
package com.lannetec.app.ui.sections.settings

import android.view.View
import android.widget.Toast
import app.files.ToastUtils
import app.auth.CurrentUserHolder
import com.lannetec.app.R.string
import com.lannetec.app.api.data.users.User

class DiscordFriendsOptInCallback(private val fragment: SettingsFragment) :
    (User?) -> Unit {
    override fun invoke(user: User?) {
        val binding = fragment.binding
        if (user != null && binding != null) {
            // A null opt-out hides the indicator here, unlike updateUI, which shows it.
            if (user.hasDiscordFriendsOptOut == false) {
                binding.discordFriendsOn.visibility = View.VISIBLE
            } else {
                binding.discordFriendsOn.visibility = View.GONE
            }

            CurrentUserHolder.updateUser(user)
        } else {
            ToastUtils.show(
                Toast.LENGTH_LONG,
                fragment.getString(string.general_failed_to_get_current_user)
            )
        }

        fragment.binding?.discordFriendsToggle?.isClickable = true
    }
}
