/*
 * Sets up the VRC+ button once the VRC+ state is known, and ends the loading cycle by clearing
 * vrcPlusBusy. The state is matched by ordinal, so the order of VrcPlusState values decides the
 * outcome. Ordinals 0 and 2 hide the button, 1 shows the subscribe label, and 3 to 5 show the
 * manage label, each case with its own IndexedClickListener index. Any other ordinal leaves the
 * greyed-out button from showVrcPlusLoading.
 */
package com.lannetec.app.fragments.users

import android.view.View
import com.lannetec.app.MainActivity
import com.lannetec.app.R
import listeners.IndexedClickListener
import util.VrcPlusState

internal class UpdateVrcPlusButtonCallback(private val fragment: UserProfileSettingsFragment, private val activity: MainActivity) : ((VrcPlusState) -> Unit) {
    override fun invoke(vrcPlusState: VrcPlusState) {
        // Cleared before the binding check, so the next showVrcPlusLoading can run even after the
        // view is gone.
        fragment.vrcPlusBusy = false
        fragment.binding?.let { b ->
            when (vrcPlusState.ordinal) {
                0 -> {
                    b.vrcPlusButton.visibility = View.GONE
                }
                1 -> {
                    UserProfileSettingsFragment.enableVrcPlusButton(fragment, activity.getString(R.string.subscribe_button))
                    b.vrcPlusButton.setOnClickListener(IndexedClickListener(fragment, 3))
                }
                2 -> {
                    b.vrcPlusButton.visibility = View.GONE
                }
                3 -> {
                    UserProfileSettingsFragment.enableVrcPlusButton(fragment, activity.getString(R.string.manage_vrcplus_button))
                    b.vrcPlusButton.setOnClickListener(IndexedClickListener(fragment, 4))
                }
                4 -> {
                    UserProfileSettingsFragment.enableVrcPlusButton(fragment, activity.getString(R.string.manage_vrcplus_button))
                    b.vrcPlusButton.setOnClickListener(IndexedClickListener(fragment, 5))
                }
                5 -> {
                    UserProfileSettingsFragment.enableVrcPlusButton(fragment, activity.getString(R.string.manage_vrcplus_button))
                    b.vrcPlusButton.setOnClickListener(IndexedClickListener(fragment, 6))
                }
            }
        }
    }
}
