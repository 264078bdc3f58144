/*
 * Applies a boops toggle after the user update returns. A non-null user counts as success: it
 * flips the fragment's boopsEnabled, updates the icon, makes the layout clickable again and stores
 * the preference. A null user shows an error message.
 */
package com.lannetec.app.fragments.users

import analytics.AnalyticsTracker
import android.view.View
import models.User
import util.PreferenceStore

internal class ToggleBoopsCallback(private val fragment: UserProfileSettingsFragment) : ((User?) -> Unit) {
    override fun invoke(user: User?) {
        if (user != null) {
            fragment.apply {
                boopsEnabled = !boopsEnabled
                fragment.binding?.boopsIcon?.visibility =
                    if (boopsEnabled) View.VISIBLE else View.GONE
                fragment.binding?.boopsLayout?.isClickable = true
                PreferenceStore.put("boopingEnabled", boopsEnabled, false)
            }
        } else {
            AnalyticsTracker.showMessage(0, "Failed to update status")
        }
    }
}
