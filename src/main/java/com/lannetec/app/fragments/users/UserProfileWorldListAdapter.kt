/*
 * Renders a mixed list of world section headers and world cards in a staggered grid. Every row
 * inflates one layout that contains both a header block and a world card, and bind shows one block
 * and hides the other depending on the item's type. Headers span the full grid width and get a
 * click listener built from the item, the binding and this adapter. World cards load their image
 * and are hidden when their expanded flag is false.
 */
package com.lannetec.app.fragments.users

import V4.ImageLoader
import A5.OnFeedClickListener
import F5.WorldClickListener
import b6.AppLogger
import e7.ViewFinder
import x5.WorldItemBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import java.util.LinkedHashMap

/**
 * Each item is expected to be a CollapsibleWorldHeader or a CollapsibleWorld; any other type binds
 * a row with both blocks hidden. The list is used as given, not copied.
 */
class UserProfileWorldListAdapter(val items: List<Any>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val logTag = "UserProfileWorldListAdapter"

    init {
        LinkedHashMap<Any, Any>(0)
    }

    companion object {
        const val VIEW_TYPE_ITEM = 0
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView never hands a
     * holder from one position to another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * viewType is not read: every row inflates the same layout and builds the same binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558550, parent, false)

        // id of the child view being looked up, reported if it is missing
        var missingId = 2131361886
        // Each lookup records its id in missingId first, so a failure reports the first of the
        // seven children that was missing.
        val headerChevron = ViewFinder.findChildViewById(view, 2131361886) as ImageView?
        if (headerChevron != null) {
            missingId = 2131362098
            val headerDivider = ViewFinder.findChildViewById(view, 2131362098) as ImageView?
            if (headerDivider != null) {
                missingId = 2131362348
                val headerTitle = ViewFinder.findChildViewById(view, 2131362348) as TextView?
                if (headerTitle != null) {
                    missingId = 2131362349
                    val headerLayout = ViewFinder.findChildViewById(view, 2131362349) as LinearLayout?
                    if (headerLayout != null) {
                        missingId = 2131363153
                        val worldCard = ViewFinder.findChildViewById(view, 2131363153) as CardView?
                        if (worldCard != null) {
                            missingId = 2131363154
                            val worldImage = ViewFinder.findChildViewById(view, 2131363154) as ImageView?
                            if (worldImage != null) {
                                missingId = 2131363155
                                val worldName = ViewFinder.findChildViewById(view, 2131363155) as TextView?
                                if (worldName != null) {
                                    val binding = WorldItemBinding(view as ConstraintLayout, headerChevron, headerDivider,
                                        headerTitle, headerLayout, worldCard, worldImage, worldName)
                                    return UserProfileWorldItemViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }

        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The cast holds because onCreateViewHolder only returns UserProfileWorldItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as UserProfileWorldItemViewHolder).bind(items[position])
    }

    inner class UserProfileWorldItemViewHolder(val binding: x5.WorldItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Visibility and the header click listener are reset first, so a rebound holder keeps
         * nothing from its previous item.
         */
        fun bind(item: Any) {
            AppLogger.debug(
                logTag,
                "UserProfileWorldListAdapter():UserProfileWorldItemViewHolder():bind()"
            )

            // The cast requires StaggeredGridLayoutManager layout params, so this adapter works
            // only under a staggered grid; headers take the full width and worlds take one column.
            itemView.layoutParams = (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).apply {
                isFullSpan = item is UserProfileWorldsFragment.CollapsibleWorldHeader
            }

            binding.headerLayout.visibility = View.GONE
            binding.headerLayout.setOnClickListener(null)
            binding.worldCard.visibility = View.GONE

            if (item is UserProfileWorldsFragment.CollapsibleWorldHeader) {
                val collapsibleGroupHeaderItem = item

                // bindingAdapterPosition is read at bind time, so the divider below changes only
                // when a header moved to or from position 0 is bound again.
                binding.headerLayout.visibility = View.VISIBLE

                // set world category header title text
                binding.headerTitle.text = collapsibleGroupHeaderItem.title

                // rotate world category expanded/collapsed state chevron
                binding.headerChevron.rotation = if (collapsibleGroupHeaderItem.expanded) 270F else 180F

                // add click listener to world category header to toggle child world items
                binding.headerLayout.setOnClickListener(
                    OnFeedClickListener(
                        item,
                        binding,
                        this@UserProfileWorldListAdapter,
                        6
                    )
                )

                // hide header divider on the first item in the list
                binding.headerDivider.visibility = if (bindingAdapterPosition != 0) View.VISIBLE else View.GONE
            }
            else if (item is UserProfileWorldsFragment.CollapsibleWorld) {
                val collapsibleWorldItem = item

                binding.worldCard.visibility = View.VISIBLE

                // set world name text
                binding.worldName.text = collapsibleWorldItem.world.name

                // load image thumbnail
                ImageLoader.get().load(collapsibleWorldItem.world.imageUrl).into(binding.worldImage, null)

                // set click listener
                binding.worldImage.setOnClickListener(WorldClickListener(
                    1,
                    item
                ))

                // A collapsed world's card is GONE, so it takes no space in the grid, yet its
                // name, image and click listener are still set.
                binding.worldCard.visibility = if (collapsibleWorldItem.expanded) View.VISIBLE else View.GONE
            }
        }
    }
}
