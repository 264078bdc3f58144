/*
 * Shows favorited worlds in a RecyclerView, one row per WorldFavorite with the world's name, a
 * thumbnail and a click listener that carries the world. Callers fill the public favorites list,
 * and positions index straight into it. sortWorlds reorders that list in place and then notifies
 * the adapter. Changing favorites directly does not notify, so the caller must do that.
 */
package com.lannetec.app.ui.sections.userProfile.worlds

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.MultiActionClickListener
import app.databinding.WorldItemWidthConstrainedBinding
import unnamed.WorldFavorite
import app.helpers.ImageHelpers

class FavoriteWorldListAdapter(
    ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Tag for the error logged when a favorite has no world.
     */
    private val logTag = FavoriteWorldListAdapter::class.java.simpleName

    /**
     * Backing list for every row. getItemCount reads its size and onBindViewHolder indexes it by
     * position.
     */
    val favorites: MutableList<WorldFavorite> = ArrayList()
    /**
     * Records the last option passed to sortWorlds. Assigning it directly does not reorder
     * anything.
     */
    var sortOption: SortOption = SortOption.NAME

    /**
     * Keeps the binding so that binding can reach nameText and thumbnail without looking up views.
     */
    class WorldListViewHolder(
        val binding: WorldItemWidthConstrainedBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * Matches the default view type of 0, because getItemViewType is not overridden and
             * onCreateViewHolder ignores viewType.
             */
            const val VIEW_TYPE = 0
        }
    }

    // Inflates the world item binding with the parent's layout inflater.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // attachToRoot is false because RecyclerView attaches the row itself, while parent
                // still supplies layout params.
                val binding = WorldItemWidthConstrainedBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)

                return WorldListViewHolder(
                    binding = binding
                )
    }

    // onBindViewHolder() is responsible for binding cell data to the view for the row.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem: WorldFavorite = favorites.get(position)
        // A favorite without a world only logs an error, and the holder's views are left as they
        // were.
        currentItem.world?.let { world ->
            (holder as WorldListViewHolder).binding.apply {
                nameText.text = world.name

                // An empty URL skips image loading and clears the image.
                if (world.imageUrl.isNotEmpty()) {
                    ImageHelpers.loadImageWithPlaceholder(
                        world.imageUrl,
                        thumbnail,
                        null,
                        BindWorldImageCallback
                    )
                } else {
                    // Holders are recycled, so without this a row with no URL would keep the
                    // previous row's image.
                    thumbnail.setImageDrawable(null)
                }

                // A new listener on each bind ties the click to this row's world rather than to
                // whatever the holder showed before.
                thumbnail.setOnClickListener(
                    MultiActionClickListener(0, world)
                )
            }
        } ?: run {
            Log.e(logTag, "WorldFavorite world is null for favorite, cannot continue", null)
        }
    }

    override fun getItemCount(): Int {
        return favorites.size
    }

    /**
     * Stores the option, sorts favorites in place and always notifies, even when nothing was
     * reordered.
     */
    internal fun sortWorlds(sortOption: SortOption) {
        this.sortOption = sortOption
        when (this.sortOption) {
            SortOption.NAME -> {
                // Lists of zero or one item are already in order, so sorting is skipped but the
                // notify below still runs.
                if (this.favorites.size > 1) {
                    this.favorites.sortWith { favorite1: WorldFavorite, favorite2: WorldFavorite ->
                        val world1Name: String? = favorite1.world?.name?.lowercase()
                        val world2Name: String? = favorite2.world?.name?.lowercase()

                        compareValues(world1Name, world2Name)
                    }
                }
            }
            SortOption.DATE_UPDATED -> {
                if (this.favorites.size > 1) {
                    // The arguments are swapped so the order is descending, newest first. A null
                    // timestamp counts as smallest, so those favorites go last.
                    this.favorites.sortWith { favorite1: WorldFavorite, favorite2: WorldFavorite ->
                        compareValues(
                            favorite2.world?.updated_at,
                            favorite1.world?.updated_at
                        )
                    }
                }
            }
            SortOption.DATE_PUBLISHED -> {
                if (this.favorites.size > 1) {
                    // Same descending order as DATE_UPDATED, newest publication first, with null
                    // dates last.
                    this.favorites.sortWith { favorite1: WorldFavorite, favorite2: WorldFavorite ->
                        compareValues(
                            favorite2.world?.publicationDate,
                            favorite1.world?.publicationDate
                        )
                    }
                }
            }
        }

        // Any position may have moved, so the whole data set is refreshed.
        this.notifyDataSetChanged()
    }

    enum class SortOption {
        NAME,
        DATE_UPDATED,
        DATE_PUBLISHED
    }
}
