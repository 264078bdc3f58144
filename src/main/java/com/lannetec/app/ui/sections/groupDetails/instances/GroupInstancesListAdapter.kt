/*
 * Turns a list of group instances into RecyclerView rows. Each row shows the world name,
 * thumbnail, user count, instance type and an age-gate icon. The shared action buttons are wired
 * to launch the client at that instance, and a shared click dispatcher is attached to both the
 * thumbnail and the name.
 */
package com.lannetec.app.ui.sections.groupDetails.instances

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickDispatcher
import app.clientlauncher.ClientLauncher
import app.databinding.GroupInstanceItemBinding
import app.files.InstanceClickBinder
import com.squareup.picasso.Picasso
import com.lannetec.app.api.data.groups.GroupInstance
import zenbetra.InstanceHelper

/**
 * The list is public and mutable because the fragment clears it in place and calls
 * notifyDataSetChanged before a refresh.
 */
class GroupInstancesListAdapter(val instances: MutableList<GroupInstance>): RecyclerView.Adapter<GroupInstancesListAdapter.GroupInstanceViewHolder>() {
    class GroupInstanceViewHolder(val binding: GroupInstanceItemBinding) : RecyclerView.ViewHolder(binding.getRoot()) {

        companion object {
            /**
             * No view-type override exists, so this value is used only to tag clicks sent to
             * ClickDispatcher.
             */
            const val VIEW_TYPE = 0
        }
    }

    override fun getItemCount(): Int {
        return instances.size
    }

    override fun onBindViewHolder(holder: GroupInstanceViewHolder, position: Int) {
        val instance = instances[position]
        val locationData = InstanceHelper.parseLocation(instance.location)

        holder.binding.apply {
            // Holders are recycled, so the overlay is hidden on every bind rather than only once.
            overlay.visibility = View.GONE

            InstanceHelper.setWorldName(locationData.accessType, instanceDropdown, instance.world.name)
            instanceDropdown.text = instance.world.name

            userCount.text = instance.n_users.toString()
            // Only the first character is title-cased: "public" becomes "Public", and an empty
            // string stays empty.
            instanceType.text = locationData.instanceType.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }

            Picasso.get().load(instance.world.thumbnailImageUrl).into(thumbnail, null)

            // A null ageGate counts as not gated, both for the icon and for the click binder.
            val ageGated = instance.ageGate ?: false
            ageGateIcon.visibility = if (ageGated) View.VISIBLE else View.GONE

            InstanceClickBinder.bind(
                binding = actionButtons,
                isWorldandroidCompatible = instance.world.IsWorldAndroidCompatible(),
                ageGated = ageGated,
                instanceFull = instance.full
            ) {
                // The lambda captures this row's instance, so a recycled holder gets a new lambda
                // for its new item on each bind.
                ClientLauncher.launchClient(instance.location, instance.world.name, 2, instance.world.id, instance.instanceId)
            }

            //Make the thumbnail and instance name dropdown clickable
            val clicker = ClickDispatcher(GroupInstanceViewHolder.VIEW_TYPE, instance)
            // One dispatcher object serves both views, so the thumbnail and the name report the
            // same view type and instance.
            thumbnail.setOnClickListener(clicker)
            instanceDropdown.setOnClickListener(clicker)
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupInstanceViewHolder {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        val binding = GroupInstanceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return GroupInstanceViewHolder(binding)
    }
}
