/*
 * Adapts a short list of feed items to a GridView. Each cell is a width-constrained world card
 * with a fading-in title, a Picasso-loaded image and a click action. PaginatedWorldGridFragment
 * creates one adapter per row of two items.
 */
package com.lannetec.app.ui.sections.home.worlds

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.ui.clicks.ActionClickListener
import com.squareup.picasso.Picasso
import com.lannetec.app.api.data.feed.FeedItem
import com.lannetec.app.databinding.FragmentWorldItemWidthConstrainedBinding

class WorldGridAdapter(private val worlds: List<FeedItem>) : BaseAdapter() {
    override fun getCount(): Int {
        return worlds.size
    }

    override fun getItem(position: Int): Any {
        return worlds[position]
    }

    /**
     * Every position reports the same id, so ids cannot tell items apart.
     */
    override fun getItemId(position: Int): Long {
        //Not applicable
        return ZERO_ID.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var rootView = convertView
        val feedItem = getItem(position) as FeedItem
        var holder: FragmentWorldItemWidthConstrainedBinding

        // Views are recycled through their tag. A new view stores its binding in the tag, and a
        // recycled one reads the binding back from it.
        if (convertView == null) {
            holder = FragmentWorldItemWidthConstrainedBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            rootView = holder.getRoot()
            rootView.setTag(holder)
        } else {
            holder = convertView.getTag() as FragmentWorldItemWidthConstrainedBinding
            rootView = convertView
        }

        val title = feedItem.title
        val imageUrl = feedItem.imageUrl

        //Apply animation to title.
        holder.title.setText(title)
        // The title restarts from transparent and fades in over 300 ms on every bind, including
        // recycled views.
        holder.title.setAlpha(0f)
        holder.title.animate().alpha(1f).setStartDelay(0).setDuration(300).start()

        // Blank or null URLs become null, for which Picasso issues no request.
        Picasso.get().load(imageUrl?.takeIf { it.isNotBlank() }).into(holder.image, null)

        // The listener is replaced on each bind, so a recycled view acts on its current item.
        holder.image.setOnClickListener(ActionClickListener(2, feedItem))

        return rootView
    }

    companion object {
        const val ZERO_ID: Int = 0
    }
}
