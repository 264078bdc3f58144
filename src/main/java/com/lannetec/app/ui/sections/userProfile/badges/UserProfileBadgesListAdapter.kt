/*
 * Turns a list of badges into RecyclerView rows, one badge card each. A card binding is inflated
 * once per view holder in onCreateViewHolder and kept on the holder, so onBindViewHolder can
 * refill the name, description and image of reused rows through it.
 */
package com.lannetec.app.ui.sections.userProfile.badges

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lannetec.app.api.data.badges.Badge
import com.lannetec.app.databinding.BadgeCardBinding
import app.helpers.ImageHelpers
import app.files.Logger

class UserProfileBadgesListAdapter(

    val badges: ArrayList<Badge>,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = "UserProfileGroupsListAdapter"

    override fun getItemCount(): Int {
        // The list is held by reference, so a caller that changes it must notify the adapter
        // before RecyclerView rereads this count.
        return badges.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, ViewType: Int): RecyclerView.ViewHolder {
        Logger.debug(tag, "onCreateViewHolder()")

        // attachToParent is false because RecyclerView attaches item views itself.
        val binding = BadgeCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BadgeCardFragmentViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates
        // BadgeCardFragmentViewHolder.
        val localViewHolder = viewHolder as BadgeCardFragmentViewHolder
        Logger.debug(tag, "onBindViewHolder(position=$position)")

        val binding = localViewHolder.binding

        val badge = badges[position] // Each item in list

        binding.name.text = badge.badgeName
        binding.description.text = "${badge.badgeDescription}"

        // Load in image from URL
        ImageHelpers.loadImageWithPlaceholder(
            badge.badgeImageUrl,
            binding.image,
            binding.progressBar
        ) {
        }
    }

    /**
     * Holds the binding of a single badge card.
     */
    inner class BadgeCardFragmentViewHolder(val binding: BadgeCardBinding) : RecyclerView.ViewHolder(binding.root)

}
