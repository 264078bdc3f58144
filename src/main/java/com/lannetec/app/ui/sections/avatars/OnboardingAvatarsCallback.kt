/*
 * Turns the fetched items into avatars and installs them in the picker's grid. Each item's data
 * goes through a Gson JSON round trip and is appended to the fragment's list. An adapter over that
 * list gets the fragment as its listener. If the view still exists, a three-column grid is set up
 * with that adapter, and the first avatar is passed to onAvatarSelected as the default choice. A
 * null result changes nothing.
 */
package com.lannetec.app.ui.sections.avatars

import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.lannetec.app.api.data.ips.IPSItem
import com.lannetec.app.api.data.ips.IPSOnboardingAvatar
import java.util.ArrayList

internal class OnboardingAvatarsCallback(
    private val onboardingAvatars: ArrayList<IPSOnboardingAvatar>,
    private val avatarPickerFragment: AvatarPickerFragment) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {

        // convert to onboarding avatar objects
        val ipsItems = value as ArrayList<IPSItem>?
        if (ipsItems != null) {
            for (ipsItem in ipsItems) {
                // Serializing the data and parsing it back turns a generic structure into an
                // IPSOnboardingAvatar; fields absent from the JSON keep their defaults.
                val json = Gson().toJson(ipsItem.data)
                onboardingAvatars.add(Gson().fromJson<IPSOnboardingAvatar>(json, IPSOnboardingAvatar::class.java))
            }

            // add to the adapter
            val adapter = AvatarPickerListAdapter(onboardingAvatars)

            // adapter click listeners
            adapter.listener = avatarPickerFragment

            // update table layout adapter
            if (avatarPickerFragment.binding != null) {
                // Three columns match the adapter's cells of one third of the screen width; the
                // binding check skips this when the view was already destroyed.
                val layoutManager = GridLayoutManager(avatarPickerFragment.context, 3)
                avatarPickerFragment.binding!!.recyclerView.layoutManager = layoutManager
                // Removing the item animator stops the default change animations when cells are
                // rebound.
                avatarPickerFragment.binding!!.recyclerView.setItemAnimator(null)
                avatarPickerFragment.binding!!.recyclerView.adapter = adapter
            }

            // highlight a default avatar as selected
            if (onboardingAvatars.isNotEmpty()) {
                // Index 0 matches the adapter's default selectedPosition, so the highlighted cell
                // and the detail card agree.
                val first = onboardingAvatars[0]
                avatarPickerFragment.onAvatarSelected(first)
            }
        }
    }
}
