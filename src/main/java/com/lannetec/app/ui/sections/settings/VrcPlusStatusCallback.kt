/*
 * Applies a subscription status to vrcPlusButton in the settings dialog. Some states hide the
 * button; the others show it enabled with a subscribe or manage label and attach a click listener
 * chosen by the state. Clearing vrcPlusUpdating ends the pending check that
 * SettingsFragment.disableVRCPlusButton started, so another check can be requested later.
 */
package com.lannetec.app.ui.sections.settings

import android.view.View
import subscription.ApiClient.VrcPlusState as SubscriptionStatus
import app.ui.clicks.DialogClickListener
import app.ui.clicks.FragmentClickListener
import app.ui.clicks.SecondaryClickListener
import app.ui.clicks.ViewActionClickListener
import com.lannetec.app.R.string
import com.lannetec.app.MainActivity

class VrcPlusStatusCallback(private val fragment: SettingsFragment, private val mainActivity: MainActivity) :
    (SubscriptionStatus) -> Unit {
    override fun invoke(status: SubscriptionStatus) {
        // Cleared before the view check, so a later disableVRCPlusButton can run even when this
        // reply finds the view destroyed.
        fragment.vrcPlusUpdating = false
        if (fragment.binding == null) return

        // Branches on the constant's declaration position, so reordering SubscriptionStatus
        // changes which branch runs. Ordinals 0 and 2 hide the button, and any ordinal above 5
        // leaves it as it was.
        when (status.ordinal) {
            0 -> fragment.binding!!.vrcPlusButton.visibility = View.GONE

            1 -> {
                SettingsFragment.showVRCPlusButton(
                    fragment,
                    mainActivity.getString(string.settings_subscribe_to_vrc_plus)
                )
                fragment.binding!!.vrcPlusButton.setOnClickListener(FragmentClickListener(4, fragment))
            }

            2 -> {
                fragment.binding!!.vrcPlusButton.visibility = View.GONE
            }

            // States 3, 4 and 5 share the manage label but each attaches a different listener.
            3 -> {
                // Show "Manage" button
                SettingsFragment.showVRCPlusButton(
                    fragment,
                    mainActivity.getString(string.settings_manage_vrc_plus_subscription)
                )
                fragment.binding!!.vrcPlusButton.setOnClickListener(ViewActionClickListener(3, fragment))
            }

            4 -> {
                SettingsFragment.showVRCPlusButton(
                    fragment,
                    mainActivity.getString(string.settings_manage_vrc_plus_subscription)
                )
                fragment.binding!!.vrcPlusButton.setOnClickListener(SecondaryClickListener(8, fragment))
            }

            5 -> {
                SettingsFragment.showVRCPlusButton(
                    fragment,
                    mainActivity.getString(string.settings_manage_vrc_plus_subscription)
                )
                fragment.binding!!.vrcPlusButton.setOnClickListener(DialogClickListener(5, fragment))
            }
        }
    }
}
