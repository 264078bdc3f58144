/*
 * Feeds a RecyclerView with small world cards that accumulate over time. Callers append pages
 * through addWorlds. Each bind sets the title with a 500 ms fade, loads or clears the image, and
 * attaches a click action for that world. The adapter always creates WorldItemSmallViewHolder and
 * casts back to it when binding.
 */
package com.lannetec.app.ui.sections.home.worlds

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.squareup.picasso.Picasso
import com.lannetec.app.api.data.feed.FeedItem
import app.databinding.WorldItemSmallBinding
import app.ui.clicks2.ActionClickListener
import app.files.Logger

class WorldListFeedAdapter : RecyclerView.Adapter<ViewHolder>() {
    private val tag = "WorldListFeedAdapter"
    private val worlds = ArrayList<FeedItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun addWorlds(worlds: ArrayList<FeedItem>) {
        Logger.debug(tag, "addWorlds()")
        this.worlds.addAll(worlds)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return worlds.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        Logger.debug(tag, "onCreateViewHolder()")
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = WorldItemSmallBinding.inflate(layoutInflater, parent, false)

        return WorldItemSmallViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Logger.debug(tag, "onBindViewHolder(position=$position)")
        // The cast holds because onCreateViewHolder only ever creates WorldItemSmallViewHolder.
        val binding = (holder as WorldItemSmallViewHolder).binding
        val worldItem = worlds[position]
        val title = worldItem.title
        val imageUrl = worldItem.imageUrl

        binding.title.text = title
        binding.title.alpha = 0f
        binding.title.animate().alpha(1f).setStartDelay(0).setDuration(500).start()

        // Picasso rejects an empty path, so an empty URL skips the load and the image view is
        // cleared instead.
        if (imageUrl.length > 0) Picasso.get().load(imageUrl).into(binding.image, null)
        else { Picasso.get().cancelRequest(binding.image); binding.image.setImageDrawable(null) }
        // Each bind installs a fresh listener tied to the item at this position.
        binding.image.setOnClickListener(ActionClickListener(1, worldItem))
    }

    /**
     * Holds the inflated binding so onBindViewHolder can reach the title and image views without
     * lookups.
     */
    class WorldItemSmallViewHolder(val binding: WorldItemSmallBinding) : ViewHolder(binding.root) {
        companion object {
            const val ZERO_ID: Int = 0
        }
    }
}
