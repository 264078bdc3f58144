/*
 * Binds each Group in a list to a group card showing its name, member count, banner, icon, click
 * target and representing badge. The list is a public val that the dialog clears before reloading,
 * so getItemCount follows that shared list. onCreateViewHolder inflates the card binding and wraps
 * it in GroupCardFragmentViewHolder. onBindViewHolder then fills that holder from the group at the
 * given position.
 */
package com.lannetec.app.ui.sections.userProfile.groups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GroupCardBinding
import app.files.Logger
import app.helpers.ImageHelpers
import app.ui.clicks2.EndLinkClickListener
import com.lannetec.app.api.data.groups.Group

class UserProfileGroupsListAdapter(val groups: ArrayList<Group>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag: String = UserProfileGroupsListAdapter::class.java.simpleName

    override fun getItemCount(): Int {
        return this.groups.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder makes only this holder type; any other holder
        // would throw here.
        val viewHolder = holder as GroupCardFragmentViewHolder
        Logger.log(tag, "onBindViewHolder(position=$position)")

        val group = this.groups[position]
        val binding = viewHolder.binding

        binding.groupName.text = group.name
        binding.memberCount.text = group.memberCount.toString()

        // Banner and icon each load into their own image view alongside their own progress view,
        // and the completion callback's result is ignored.
        ImageHelpers.loadImageWithPlaceholder(
            group.bannerUrl, binding.bannerImage, binding.bannerProgress
        ) { _ -> Unit }
        ImageHelpers.loadImageWithPlaceholder(
            group.iconUrl, binding.iconImage, binding.iconProgress
        ) { _ -> Unit }

        // A new listener is set on every bind, so a recycled card carries the group now at this
        // position and not the previous one.
        binding.root.setOnClickListener(
            EndLinkClickListener(11, group)
        )

        // GONE frees the badge's space on other cards, and both branches are set because reused
        // cards keep their old visibility otherwise.
        binding.representingBadge.visibility = if (group.isRepresenting) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Logger.log(tag, "onCreateViewHolder()")
        val binding = GroupCardBinding.inflate(LayoutInflater.from(parent.context), parent)

        return GroupCardFragmentViewHolder(binding)
    }

    class GroupCardFragmentViewHolder(val binding: GroupCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE: Int = 0
        }
    }
}
