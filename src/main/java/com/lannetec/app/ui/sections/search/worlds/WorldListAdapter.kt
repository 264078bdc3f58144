/*
 * Displays a list of World entries in a RecyclerView, one width-constrained item per entry. The
 * worlds list is public, so its owner fills or empties it directly and must then call the matching
 * notify method itself. Binding sets the name with a fade-in, loads the thumbnail through Picasso
 * and attaches a click listener that carries that world.
 */
package com.lannetec.app.ui.sections.search.worlds

import com.squareup.picasso.Picasso
import app.files.Logger
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.WorldItemWidthConstrainedBinding
import app.ui.clicks2.ViewClickListener
import com.lannetec.app.api.data.worlds.World

class WorldListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class WorldListViewHolder(val binding: WorldItemWidthConstrainedBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        companion object {
            const val viewType = 0
        }
    }

    val logTag = "FavoriteWorldListAdapter"

    val worlds = java.util.ArrayList<World>(0)

    override fun getItemCount(): Int {
        return worlds.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds only WorldListViewHolder, whatever
        // viewType it is given.
        val viewHolder = holder as WorldListViewHolder
        Logger.debug(logTag, "onBindViewHolder(position=$position)")
        val binding = viewHolder.binding
        val world = worlds[position]
        binding.nameText.text = world.name
        // Alpha is reset to 0 on every bind, so a recycled row replays the 500 ms fade instead of
        // staying fully visible.
        binding.nameText.alpha = 0f
        binding.nameText.animate().alpha(1f).setStartDelay(0).setDuration(500).start()
        Picasso.get().load(world.thumbnailImageUrl).into(binding.thumbnail, null)
        viewHolder.itemView.setOnClickListener(
            ViewClickListener(
                7,
                world
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Logger.debug(logTag, "onCreateViewHolder()")
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = WorldItemWidthConstrainedBinding.inflate(layoutInflater, parent, false)
        return WorldListViewHolder(binding)
    }
}
