/*
 * Binds group gallery items into rows that show an image loaded by Picasso, with a progress bar
 * and placeholder shown until the load ends, and the gallery name shown only above the first item
 * of each gallery. Items are expected in order of gallery and then sortOrder, so that the row with
 * sortOrder 0 opens each run. The list is exposed as items, so a caller can clear it and notify
 * the adapter.
 */
package com.lannetec.app.ui.sections.groupDetails.gallery

import app.files.Logger
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.lannetec.app.api.data.groups.GroupGalleryItem
import databinding.GroupGalleryItemBinding
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class GroupGalleryItemAdapter(val items: MutableList<GroupGalleryItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class GroupGalleryItemViewHolder(val binding: GroupGalleryItemBinding) : RecyclerView.ViewHolder(binding.root)

    private val logTag = "GroupGalleryItemAdapter"

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(_viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val viewHolder = _viewHolder as GroupGalleryItemViewHolder
        val binding = viewHolder.binding
        // Rows are recycled, so the name's visibility is set on every bind, not only when the name
        // is shown.
        binding.galleryName.visibility = if (item.sortOrder == 0) View.VISIBLE else View.GONE

        if (item.sortOrder == 0) {
            binding.galleryName.text = item.galleryName
        }

        // Reset on each bind because a recycled row may still have them hidden from its previous
        // image.
        binding.progressBar.visibility = View.VISIBLE
        binding.placeholder.visibility = View.VISIBLE

        Logger.info(logTag, "Loading gallery image from URL: " + item.imageUrl)
        try {
            Picasso.get().load(item.imageUrl).apply {
                // Images are requested at 512 by 512 and kept in both the memory and the disk
                // cache (Picasso's defaults).
                resize(512, 512)

                // The callback runs once the request finishes; success and failure both hide the
                // progress bar and placeholder.
                into(binding.image, object : Callback {
                    override fun onSuccess() {
                        binding.progressBar.visibility = View.GONE
                        binding.placeholder.visibility = View.GONE
                    }

                    override fun onError(e: Exception) {
                        binding.progressBar.visibility = View.GONE
                        binding.placeholder.visibility = View.GONE

                        Log.e(
                            logTag,
                            "Failed to load image: ${item.imageUrl}",
                            null
                        )
                    }
                })
            }

        } catch (error: Exception) {
            // Reached only for exceptions thrown while the request is built or started; failures
            // of the load itself go to onError above.
            binding.progressBar.visibility = View.GONE
            binding.placeholder.visibility = View.GONE

            Log.e(
                logTag,
                "Exception while loading image: ${item.imageUrl}",
                error
            )
        }
    }

    /**
     * Every position uses this one holder type, which is why onBindViewHolder can cast without
     * checking viewType.
     */
    override fun onCreateViewHolder(_parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate the item layout and look up each required child view
        val view = LayoutInflater.from(_parent.context).inflate(2131558502, _parent, false)
        // missingId tracks the view being looked up, so the thrown exception names the first one
        // absent from the layout.
        var missingId = 2131362372
        val placeholder = ViewBindings.findChildViewById<ImageView>(view, 2131362372)
        if (placeholder != null) {
            missingId = 2131362393
            val image = ViewBindings.findChildViewById<ImageView>(view, 2131362393)
            if (image != null) {
                missingId = 2131362394
                val galleryName = ViewBindings.findChildViewById<TextView>(view, 2131362394)
                if (galleryName != null) {
                    missingId = 2131362676
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362676)
                    if (progressBar != null) {
                        val binding = GroupGalleryItemBinding(view as LinearLayout, placeholder, image, galleryName, progressBar)
                        return GroupGalleryItemViewHolder(binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
