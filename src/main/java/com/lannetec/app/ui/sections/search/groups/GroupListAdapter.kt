/*
 * Renders a list of groups as cards in a RecyclerView, showing each group's name, member count,
 * banner, icon and a badge when the group is representing. Groups enter only through addGroups,
 * which skips any whose id is already listed and reports the appended range, and leave only
 * through clearGroups, which empties the list and reports the removal. onBindViewHolder casts
 * every holder to GroupListViewHolder, so it relies on onCreateViewHolder producing only that
 * type.
 */
package com.lannetec.app.ui.sections.search.groups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.MultiActionClickListener
import com.lannetec.app.api.data.groups.Group
import app.databinding.GroupCardBinding
import app.helpers.ImageHelpers
import app.files.Logger

class GroupListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    private val logTag = "GroupListAdapter"
    /**
     * Backing list for item count and binding; the private list is changed only by clearGroups and
     * addGroups.
     */
    private val groups = ArrayList<Group>(0)
    
    override fun getItemCount(): Int {
        return groups.count()
    }
    
    //region View Holder
    class GroupListViewHolder(val binding: GroupCardBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }
    //endregion
    
    //region Adapter Callbacks
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Logger.debug(logTag, "onCreateViewHolder()")
        return GroupListViewHolder(GroupCardBinding.inflate(LayoutInflater.from(parent.context), parent))
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Logger.debug(logTag, "onBindViewHolder(position=$position)")
        // The cast holds because onCreateViewHolder returns only GroupListViewHolder.
        val binding = (holder as GroupListViewHolder).binding
        val group = groups[position]
        
        binding.groupName.text = group.name
        binding.memberCount.text = group.memberCount.toString()
        
        ImageHelpers.loadImage(
            group.bannerUrl,
            binding.bannerImage,
            binding.bannerProgress,
            { })
        
        ImageHelpers.loadImage(
            group.iconUrl,
            binding.iconImage,
            binding.iconProgress,
            { })
        
        // Set in both directions so a recycled card does not keep the badge of the group it showed
        // before.
        binding.representingBadge.visibility = if (group.isRepresenting) View.VISIBLE else View.GONE
        
        // Each bind replaces the card's previous listener, so a recycled card acts on its current
        // group.
        binding.card.setOnClickListener(MultiActionClickListener(6, group))
    }
    //endregion
    
    //region Data Management
    fun clearGroups() {
        Logger.debug(logTag, "clearGroups()")
        // Size is read before clearing so the removal covers every former row, e.g. 40 groups
        // gives notifyItemRangeRemoved(0, 40); an empty list gives a range of 0.
        val oldSize = groups.size
        groups.clear()
        notifyItemRangeRemoved(0, oldSize)
    }
    
    fun addGroups(data: List<Group>) {
        Logger.debug(logTag, "addGroups()")
        val existing = groups
        // Keeps only groups whose id is not already listed, e.g. existing ids a, b with incoming
        // b, c keeps just c.
        val target = data.filter { new -> existing.none { e -> e.id == new.id } }
        existing.addAll(target)
        // Start equals the old size, e.g. 2 existing plus 1 new gives an insert at position 2 with
        // count 1.
        notifyItemRangeInserted(existing.count() - target.count(), target.count())
    }
    //endregion
}
