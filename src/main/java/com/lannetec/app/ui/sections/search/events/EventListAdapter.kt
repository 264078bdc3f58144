/*
 * Shows calendar entries as cards in a RecyclerView, keeping ids in the list from repeating. The
 * fragment changes the list through addEvents and clearEvents, which then send the matching range
 * notification. Follow state and group images arrive through callbacks, so each holder remembers
 * its last bound entry and ignores callbacks meant for an earlier one.
 */
package com.lannetec.app.ui.sections.search.events

import app.ui.clicks2.ViewClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lannetec.app.api.data.events.CalendarEntry
import com.lannetec.app.core.NativeAndroidLayerApplication
import app.databinding.ArticleCardBinding
import app.group.GroupManager
import app.helpers.ImageHelpers
import app.files.Logger

class EventListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = "EventListAdapter"
    /**
     * Backing list in display order; its indexes are the positions passed to the notify calls.
     */
    private val events = ArrayList<CalendarEntry>(0)

    override fun getItemCount(): Int {
        return events.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        Logger.log(tag, "onCreateViewHolder()")
        val binding = ArticleCardBinding.inflate(LayoutInflater.from(parent.context), parent)
        return EventListViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only creates EventListViewHolder instances.
        val eventHolder = holder as EventListViewHolder
        Logger.log(tag, "onBindViewHolder(position=$position)")
        val entry = events[position]
        eventHolder.bind(entry)
    }

    fun clearEvents() {
        Logger.log(tag, "clearEvents()")
        // Size is read before clearing, since clear empties the list and the removed range must
        // still cover every old row.
        val size = events.size
        events.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun addEvents(newEvents: List<CalendarEntry>) {
        Logger.log(tag, "addEvents()")
        // Skip events that are already in the list
        val added = ArrayList<CalendarEntry>()
        // Each event is checked only against the current list, not against earlier items of the
        // same batch, so two entries sharing an id within newEvents would both be added.
        for (event in newEvents) {
            if (events.none { it.id == event.id }) {
                added.add(event)
            }
        }
        events.addAll(added)
        // New rows start where the old list ended, e.g. with ids 1 and 2 shown and newEvents 2 and
        // 3, only 3 is added, at position 2 with count 1.
        notifyItemRangeInserted(events.size - added.size, added.size)
    }

    inner class EventListViewHolder(val binding: ArticleCardBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {

        /**
         * Last bound entry; callbacks compare against it by identity so a late result for a
         * previous entry leaves the recycled card alone.
         */
        private var boundEntry: CalendarEntry? = null

        fun bind(entry: CalendarEntry) {
            Logger.log(tag, "bind(event=${entry.title})")
            boundEntry = entry
            // The callback may run after the holder is rebound, hence the identity check inside
            // it.
            entry.isFollowed { followed ->
                if (boundEntry !== entry) return@isFollowed
                if (followed) {
                    binding.titleText.visibility = View.VISIBLE
                } else {
                    binding.titleText.visibility = View.GONE
                }
            }

            if (entry.featured) {
                binding.priceText.visibility = View.VISIBLE
            } else {
                binding.priceText.visibility = View.GONE
            }

            if (entry.isLive()) {
                binding.countText.visibility = View.VISIBLE
            } else {
                binding.countText.visibility = View.GONE
            }

            binding.subtitleText.text = entry.getLocalizedCategoryName(NativeAndroidLayerApplication.instance.mainActivity)

            // The event's own image wins over the group banner, and the spinner is hidden by
            // a banner load callback or at once when there is nothing to load.
            GroupManager.getGroup({ group ->
                if (boundEntry !== entry) return@getGroup
                // The spinner appears only once the group lookup answers and this entry is still
                // bound.
                binding.progressBar.visibility = View.VISIBLE
                val imageUrl = entry.imageUrl
                val banner = binding.imageView

                if (imageUrl != null) {
                    ImageHelpers.loadImage(
                        imageUrl,
                        banner,
                        null,
                        { task ->
                            if (boundEntry === entry) binding.progressBar.visibility = View.GONE
                        })
                } else if (group != null) {
                    ImageHelpers.loadImage(group.bannerUrl, banner, null, { task ->
                        if (boundEntry === entry) binding.progressBar.visibility = View.GONE
                    })
                } else {
                    binding.progressBar.visibility = View.GONE
                }

                val avatar = binding.avatarImage
                if (group != null) {
                    avatar.visibility = View.VISIBLE
                    // The icon load has an empty callback, so the spinner does not wait for it.
                    ImageHelpers.loadImage(group.iconUrl, avatar) { }
                } else {
                    avatar.visibility = View.GONE
                }

            }, entry.ownerId)

            val rating = binding.ratingText
            rating.text = entry.title

            val date = entry.getFormattedDateAndTime(entry.startsAt)
            binding.dateText.text = date

            binding.cardView.setOnClickListener(ViewClickListener(6, entry))
        }
    }
}
