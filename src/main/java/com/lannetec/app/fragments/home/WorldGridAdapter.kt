/*
 * Builds one grid cell per feed item, showing the item's name and a thumbnail loaded from its
 * image URL. getView either inflates a new cell and stores its binding in the view's tag, or
 * reuses a recycled cell by reading that tag back. A recycled cell must therefore have come from
 * the inflate branch. Tapping a thumbnail passes that item to a click listener.
 */
package com.lannetec.app.fragments.home

import homeclicks.WorldClickListener
import images.ImageLoader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.lannetec.app.api.objects.response.feed.FeedItem
import com.lannetec.app.databinding.FragmentWorldItemWidthConstrainedBinding

class WorldGridAdapter(val worlds: List<FeedItem>) : BaseAdapter() {

    override fun getCount(): Int {
        return worlds.size
    }

    override fun getItem(i: Int): Any {
        return worlds[i]
    }

    override fun getItemId(i: Int): Long {
        // Every position reports the same id, DEFAULT_ID (0), so ids never tell rows apart.
        return DEFAULT_ID.toLong()
    }

    override fun getView(i: Int, view: View?, parent: ViewGroup): View {

        // Recycle views and view holders when possible

        val binding: FragmentWorldItemWidthConstrainedBinding
        val resultView: View

        if (view == null) {
            binding = FragmentWorldItemWidthConstrainedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            resultView = binding.root
            resultView.tag = binding
        } else {
            resultView = view
            binding = resultView.tag as FragmentWorldItemWidthConstrainedBinding
        }

        val world = worlds[i]

        val worldNameTextView = binding.worldName
        val worldName = world.name
        worldNameTextView.text = worldName
        // The name starts invisible and fades in over 300 ms every time a cell is bound, including
        // when a recycled cell is rebound.
        worldNameTextView.alpha = 0.0f
        worldNameTextView
            .animate()
            .alpha(1.0f)
            .setStartDelay(0L)
            .setDuration(300L)
            .start()

        val request = ImageLoader.get().load(world.imageUrl?.takeIf { it.isNotBlank() })
        val imageView = binding.thumbnail
        request.into(imageView, null)
        // A new listener is set on every bind, replacing the one left from the cell's previous
        // item.
        imageView.setOnClickListener(WorldClickListener(world, 0))

        return resultView
    }

    companion object {
        @JvmField
        val DEFAULT_ID = 0
    }
}
