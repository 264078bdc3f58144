/*
 * Fills friend cards in a RecyclerView from a list of MutualFriend records, each showing avatar,
 * name, presence status, nameplate effect and icon frame. onCreateViewHolder inflates the card
 * binding. onBindViewHolder turns the record's free-text state, platform and status strings into
 * indexes or enum values before handing them to UserStatusDialog.applyStatus. Each card's click
 * listener is built from the shared onSelect callback and its record.
 */
package com.lannetec.app.ui.sections.userProfile.mutuals

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks3.FragmentClickListener
import com.lannetec.app.api.data.mutuals.MutualFriend
import app.databinding.FriendsListCardBinding
import app.cosmetics.ProfileManager
import app.cosmetics.UserStatusDialog
import app.helpers.ImageHelpers
import app.init.PlatformEntry
import app.launch.UserState

/**
 * The adapter reads items by position and never signals changes, so it shows the list exactly as
 * it was when passed in.
 */
class MutualFriendsAdapter(
    private val items: List<MutualFriend>,
    private val onSelect: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    inner class MutualFriendViewHolder(val binding: FriendsListCardBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MutualFriendViewHolder(FriendsListCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds, since onCreateViewHolder only ever builds MutualFriendViewHolder.
        holder as MutualFriendViewHolder
        val item = items[position]
        val onSelect = onSelect
        holder.binding.apply {
            val url = item.profilePic
            ImageHelpers.loadImageWithPlaceholder(
                url,
                avatar,
                avatarLoading,
            ) { }
            nameText.text = item.displayName
            // Find the value whose name matches the reported state; 0 when none does
            val statusText = item.state
            // The loop counts from 1, so a state matching the second UserState entry gives 2 and 0
            // stays free for no match. Case is ignored when comparing.
            var statusType = 0
            for (i in 1..UserState.values().size) {
                if (UserState.values()[i - 1].getStatusText().equals(statusText, ignoreCase = true)) {
                    statusType = i
                    break
                }
            }
            val platformName = item.platform
            // This is the same 1-based lookup over PlatformEntry names, so a platform that matches
            // no entry leaves platformFlags at 0.
            var platformFlags = 0
            for (i in 1..PlatformEntry.values().size) {
                if (PlatformEntry.values()[i - 1].getPlatformName().equals(platformName, ignoreCase = true)) {
                    platformFlags = i
                    break
                }
            }
            val statusDesc = item.status
            // find returns null when no Status value matches, and that null is passed on as
            // activeStatus.
            val activeStatus = UserStatusDialog.Status.values().find { 
                it.value.equals(statusDesc, ignoreCase = true) 
            }
            // Inside apply, the local string statusText hides the binding's view of the same name,
            // so this.statusText is needed to reach the view.
            UserStatusDialog.applyStatus(
                statusType = statusType,
                platformFlags = platformFlags,
                activeStatus = activeStatus,
                customDescription = item.statusDescription,
                icon = statusIcon,
                descriptionView = this.statusText
            )

            root.setOnClickListener(FragmentClickListener(onSelect, 5, item))
            
            ProfileManager.loadNameplateEffect(item.nameplateEffect, nameplateImage, nameplateProgress, nameplateEffect)
            ProfileManager.loadDecorationById(item.iconFrame, iconFrame, true, true)
        }
    }

}
