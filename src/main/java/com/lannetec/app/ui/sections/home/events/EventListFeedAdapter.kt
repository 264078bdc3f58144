/*
 * Shows a list of calendar entries as small event cards. onCreateViewHolder inflates one card
 * layout, and onBindViewHolder fills in the followed, featured and live badges, the category, the
 * title, the date and the image. The follow state and the image arrive through asynchronous
 * callbacks. Each callback first checks that the holder still shows the same entry before it
 * writes to the card. Callers fill the public events list directly and must then call a notify
 * method themselves.
 */
package com.lannetec.app.ui.sections.home.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.MixedActionClickListener
import com.lannetec.app.R
import com.lannetec.app.api.data.events.CalendarEntry
import com.lannetec.app.core.NativeAndroidLayerApplication
import databinding.EventItemSmallBinding
import app.group.GroupManager
import app.helpers.ImageHelpers
import app.files.Logger

internal class EventListFeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val tag = "EventListFeedAdapter"
    /**
     * The adapter reads this list by position and never copies it, so anyone who changes it must
     * notify the adapter afterwards.
     */
    val events = ArrayList<CalendarEntry>()

    override fun getItemCount(): Int = events.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        Logger.debug(tag, "onBindViewHolder(position=$position)")

        // The cast holds because onCreateViewHolder only creates EventItemSmallViewHolder; any
        // other holder type would throw ClassCastException.
        val viewHolder = holder as EventItemSmallViewHolder

        val entry = events[position]
        val binding = viewHolder.binding

        // The result can arrive after the card has been recycled. The reference check drops stale
        // results: if the holder moved from position 3 to 10, events[10] is not this entry, so the
        // callback returns.
        entry.isFollowed { followed ->
            if (events.getOrNull(viewHolder.adapterPosition) !== entry) return@isFollowed
            if (followed) {
                binding.followedBadge.visibility = View.VISIBLE
            } else {
                binding.followedBadge.visibility = View.GONE
            }
        }

        if (entry.featured) {
            binding.featuredBadge.visibility = View.VISIBLE
        } else {
            binding.featuredBadge.visibility = View.GONE
        }

        if (entry.isLive()) {
            binding.liveBadge.visibility = View.VISIBLE
        } else {
            binding.liveBadge.visibility = View.GONE
        }

        val activity = NativeAndroidLayerApplication.getInstance().mainActivity
        val cat =
            entry.getLocalizedCategoryName(
                activity,
            )
        binding.categoryText.text = cat

        // The image is cleared first so a recycled card does not keep the previous entry's picture
        // while the new one loads.
        binding.image.setImageDrawable(null)
        // The image is loaded only after the group fetch finishes, even when the entry has its own
        // URL. If there is no imageUrl and no group, the image stays empty.
        GroupManager.fetchGroup({ group ->
            if (events.getOrNull(viewHolder.adapterPosition) !== entry) return@fetchGroup
            // Prefer the event's own image, fall back to the owning group's banner
            if (entry.imageUrl != null) {
                ImageHelpers.loadImage(
                    entry.imageUrl,
                    binding.image
                ) {
                }
            } else {
                if (group != null) {
                    ImageHelpers.loadImage(
                        group.bannerUrl,
                        binding.image
                    ) {
                    }
                }
            }
        }, entry.ownerId)

        binding.titleText.text = entry.title
        binding.dateText.text = entry.getFormattedDateAndTime(entry.startsAt)

        // Each bind sets a new listener, so a click always carries the entry currently bound to
        // the card.
        binding.card.setOnClickListener(MixedActionClickListener(2, entry))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        Logger.debug(tag, "onCreateViewHolder()")
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.event_item_small, parent, false)
        return EventItemSmallViewHolder(EventItemSmallBinding.bind(view))
    }

    class EventItemSmallViewHolder(
        val binding: EventItemSmallBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType: Int = 0
        }
    }
}
