/*
 * Shows group instance feed items as rows in a RecyclerView, each with a world's name, player
 * count, instance type, region flag and thumbnail, plus a group header on the first row of each
 * group. Binding parses the item's location string once and asks WorldManager to load the world by
 * the parsed world id. The row's views are filled only inside that callback, and only when the
 * world is non-null. The header check assumes items of one group sit next to each other in the
 * list.
 */
package com.lannetec.app.ui.sections.home.groups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.FragmentClickListener
import app.ui.clicks2.ViewClickListener
import app.clientlauncher.ClientLauncher
import com.lannetec.app.R
import com.lannetec.app.api.data.groups.GroupInstanceFeedItem
import databinding.GroupInstanceItemBinding
import app.files.InstanceClickBinder
import app.files.Logger
import com.squareup.picasso.Picasso
import zenbetra.InstanceHelper
import zenbetra.WorldManager

/**
 * The adapter keeps the list it is given and has no method that changes it, so a new list means a
 * new adapter.
 */
class GroupInstanceListAdapter(private val groupInstances: List<GroupInstanceFeedItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tag = "GroupInstanceListAdapter";
    override fun getItemCount(): Int {
        return groupInstances.size
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Logger.debug(tag, "onCreateViewHolder()")
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = GroupInstanceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GroupInstanceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Logger.debug(tag, "onBindViewHolder(position=$position)");
        // The cast holds because onCreateViewHolder only ever creates GroupInstanceViewHolder.
        val holder = holder as GroupInstanceViewHolder
        val instance = groupInstances[position]
        val location = instance.location

        // The parsed location feeds the world lookup, type label, badge, region flag and launch
        // instance id.
        val instanceLocation = InstanceHelper.parseLocation(location)
        WorldManager.loadWorld({ world ->
            world?.let {
                val binding = holder.binding
                val worldNameText = binding.worldName
                InstanceHelper.bindWorldName(location, worldNameText, world.name)
                val sizeText = binding.sizeText
                sizeText.text = instance.size.toString()
                val typeLabelText = binding.typeLabel
                val instanceType = instanceLocation.label
                // Only the first character is title-cased, so "public" becomes "Public"; an empty
                // label stays empty.
                val capitalizedInstanceType = if (instanceType.isNotEmpty()) {
                    instanceType[0].let {
                        if (it.isLowerCase()) it.titlecase() else it.toString()
                    } + instanceType.substring(1)
                } else instanceType
                typeLabelText.text = capitalizedInstanceType
                val showBadge = instanceLocation.showIcon
                val badge = binding.badge
                badge.visibility = if (showBadge) View.VISIBLE else View.GONE
                // The last flag marks the instance as full once its size reaches the world's
                // capacity, e.g. size 16 with capacity 16 gives true.
                InstanceClickBinder.bind(binding.actionView, world.IsWorldAndroidCompatible(), showBadge, instance.size >= world.capacity) {
                    val location = instance.location
                    val worldName = it.name
                    val worldId = it.id
                    val instanceId = instanceLocation.instanceId
                    // The launch passes the item's location, the name and id read from it, and the
                    // instance id parsed from the location.
                    ClientLauncher.launchClient(location, worldName, 2, worldId, instanceId)
                }

                val groupIcon = binding.groupIcon
                val groupHeader = binding.groupHeader;
                // Only the first instance of each group shows the group header
                if (position == 0 || groupInstances[position - 1].groupId != instance.groupId) {
                    groupHeader.visibility = View.VISIBLE;
                    binding.groupName.text = groupInstances[position].groupName;
                    // A blank icon URL is turned into null, so Picasso is given no address instead
                    // of an empty path.
                    Picasso.get().load(groupInstances[position].iconUrl.takeIf { it.isNotBlank() }).into(groupIcon, null)
                } else {
                    // Holders are recycled, so the header must be hidden explicitly or it could
                    // stay visible from an earlier position.
                    groupHeader.visibility = View.GONE;
                }

                Picasso.get().load(it.thumbnailImageUrl.takeIf { it.isNotBlank() }).into(binding.thumbnail, null)
                // Region matching ignores case: "us", "use" and "usw" all give the US flag, and a
                // null or unmatched region also falls back to it. For example, "EU" gives the EU
                // flag and "kr" gives the US flag.
                val regionImg = when(instanceLocation.region?.lowercase()) {
                    "us" -> R.drawable.ic_region_us
                    "use" -> R.drawable.ic_region_us
                    "usw" -> R.drawable.ic_region_us
                    "eu" -> R.drawable.ic_region_eu
                    "jp" -> R.drawable.ic_region_jp
                    else -> R.drawable.ic_region_us
                }
                binding.regionFlag.setImageResource(regionImg)

                // New listeners are built on every bind. The header and icon share one carrying
                // the instance, and the name and thumbnail share one carrying the world.
                val groupClickListener = ViewClickListener(2, instance)
                val worldClickListener = FragmentClickListener(1, it)
                groupHeader.setOnClickListener(groupClickListener)
                groupIcon.setOnClickListener(groupClickListener)
                binding.worldName.setOnClickListener(worldClickListener)
                binding.thumbnail.setOnClickListener(worldClickListener)
            }
        }, instanceLocation.worldId, null)
    }

    /**
     * Holds the binding so binding can reach each row view directly.
     */
    inner class GroupInstanceViewHolder(val binding: GroupInstanceItemBinding) : RecyclerView.ViewHolder(binding.root)
}
