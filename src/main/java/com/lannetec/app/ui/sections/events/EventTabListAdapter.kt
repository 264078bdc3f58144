/*
 * Binds a mixed list of calendar entries and plain string headers into one card layout, showing
 * either the card or a header text on each row. For an event, text and flags are set at once,
 * while the follow state, image and group icon come from asynchronous callbacks. Each bind stores
 * its item in the row's tag, and every callback compares that tag by identity so a recycled row
 * never takes a result meant for an earlier item.
 */
package com.lannetec.app.ui.sections.events

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lannetec.app.R
import com.lannetec.app.api.data.events.CalendarEntry
import com.lannetec.app.api.data.groups.Group
import com.lannetec.app.core.NativeAndroidLayerApplication
import app.databinding.ArticleCardBinding
import app.group.GroupManager
import app.helpers.ImageHelpers
import app.ui.clicks.ActionClickListener
import app.files.Logger

class EventTabListAdapter(val items: ArrayList<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val logTag = "EventTabListAdapter"
    var showGroupIcon = false
    /**
     * Collects the value returned by each GroupManager.fetchGroup call, one entry per event bind.
     */
    private val pendingCalls = ArrayList<Any>()

    inner class EventCardFragmentViewHolder(val binding: ArticleCardBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        Logger.debug(logTag, "onCreateViewHolder()")
        val binding = ArticleCardBinding.inflate(LayoutInflater.from(parent.context), parent)
        return EventCardFragmentViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        Logger.debug(
            logTag,
            "onBindViewHolder(position=$position)"
        )
        // The cast holds because onCreateViewHolder only ever builds EventCardFragmentViewHolder.
        val multiHolder = holder as EventCardFragmentViewHolder
        val item = items[position]
        // The tag marks which item the row currently shows, and the callbacks below check it with
        // === before touching any view.
        multiHolder.itemView.tag = item
        if (item is CalendarEntry) {
            Logger.debug(logTag, "Event: " + item.title)
            // Both the card and the header are set on each bind because a recycled row may last
            // have shown a header.
            multiHolder.binding.cardView.visibility = View.VISIBLE
            multiHolder.binding.authorText.visibility = View.GONE
            // The follow state arrives through a callback, and the title view is shown only when
            // the entry is followed and the row still holds this item.
            item.isFollowed({ isFollowed: Boolean ->
                if (multiHolder.itemView.tag === item) multiHolder.binding.titleText.visibility = if (isFollowed) View.VISIBLE else View.GONE
            })
            multiHolder.binding.priceText.visibility = if (item.featured) View.VISIBLE else View.GONE
            multiHolder.binding.countText.visibility = if (item.isLive()) View.VISIBLE else View.GONE
            val localizedCategoryName =
                item.getLocalizedCategoryName(NativeAndroidLayerApplication.Companion.instance.mainActivity)
            // An empty category name logs a warning and falls back to the generic "other" category
            // string.
            if (localizedCategoryName.isEmpty()) {
                Logger.warn(logTag, "Event " + item.id + " has an unknown category")
            }
            multiHolder.binding.subtitleText.text =
                localizedCategoryName.ifEmpty {
                    NativeAndroidLayerApplication.Companion.instance.getString(
                        R.string.events_category_other
                    )
                }
            // The group is looked up by the event's ownerId. The event's own image wins, and the
            // group banner is the fallback. The progress bar is hidden from a load callback, or at
            // once when there is no image to load.
            val pendingCallManager = GroupManager.fetchGroup({ group: Group? ->
                if (multiHolder.itemView.tag !== item) return@fetchGroup
                // The progress bar is shown again on each group result, since the row may have
                // been hidden on an earlier bind.
                multiHolder.binding.progressBar.visibility = View.VISIBLE
                if (item.imageUrl != null) {
                    ImageHelpers.loadImage(
                        item.imageUrl, multiHolder.binding.imageView, null
                    )
                    { multiHolder.binding.progressBar.visibility = View.GONE }
                } else if (group != null) {
                    ImageHelpers.loadImage(
                        group.bannerUrl, multiHolder.binding.imageView, null
                    )
                    { multiHolder.binding.progressBar.visibility = View.GONE }
                } else {
                    multiHolder.binding.imageView.setImageDrawable(null)
                    multiHolder.binding.progressBar.visibility = View.GONE
                }

                // The icon row needs both the showGroupIcon flag and a found group, and otherwise
                // it is hidden, which also clears an icon left by a recycled row.
                if (showGroupIcon && group != null) {
                    multiHolder.binding.detailLayout.visibility = View.VISIBLE
                    ImageHelpers.loadImage(group.iconUrl, multiHolder.binding.avatarImage) { }
                } else {
                    multiHolder.binding.detailLayout.visibility = View.GONE
                }
            }, item.ownerId)
            pendingCalls.add(pendingCallManager)
            multiHolder.binding.ratingText.text = item.title
            multiHolder.binding.dateText.text = item.getFormattedDateAndTime(item.startsAt)
            multiHolder.binding.cardView.setOnClickListener(ActionClickListener(8, item))
        } else if (item is String) {
            // A String item is a section header, so the card is hidden and only the author text
            // carries the header.
            Logger.debug(logTag, "Header: $item")
            multiHolder.binding.cardView.visibility = View.GONE
            multiHolder.binding.authorText.visibility = View.VISIBLE
            multiHolder.binding.authorText.text = item.toString()
        } else {
            // Any other item type is only logged, and the row keeps whatever views and visibility
            // its last bind left.
            Log.w(
                logTag, "Unknown item type: ${item.javaClass.name}", null
            )
        }
    }
}
