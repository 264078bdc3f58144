/*
 * Fills a RecyclerView with a list of world entries, using one holder class for two layouts: a
 * small world tile and a "more worlds" footer. addFavoriteWorlds appends entries to the shared
 * worlds list and refreshes the whole list. getItemViewType then picks type 1 for entries whose
 * isMoreItem is true and VIEW_TYPE_SMALL otherwise. onCreateViewHolder inflates the binding for
 * that type, and bind chooses its branch from the binding's runtime class together with the item.
 */
package com.lannetec.app.ui.sections.userProfile.worlds

import A0.d_2

import footerclick.FooterClickHandler

import androidx.viewbinding.ViewBindings as h_2

import app.files.Logger

import databinding.MoreWorldsFooterBinding
import databinding.WorldItemSmallBinding

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lannetec.app.R

import worldclick.WorldClickHandler

import w4.q_2

import java.text.MessageFormat
import java.util.ArrayList

import unnamed.WorldEntry
import unnamed.WorldListener

import resources.ResourceStrings

class UserProfileWorldItemViewHolder : RecyclerView.Adapter<UserProfileWorldItemViewHolder.WorldItemSmallViewHolder>() {

    var listener: WorldListener? = null
    /**
     * Adapter positions index straight into this list, so item types, binding and getItemCount
     * only agree while it changes through addFavoriteWorlds, which notifies after every change.
     */
    private val worlds = ArrayList<WorldEntry>()
    private val tag = "UserProfileWorldItemViewHolder"

    override fun getItemViewType(position: Int): Int {
        // This choice decides which binding the holder gets, and bind's footer branch needs that
        // binding to line up with an isMoreItem entry.
        return if (worlds[position].isMoreItem()) { 1 } else { VIEW_TYPE_SMALL }
    }

    override fun onBindViewHolder(holder: WorldItemSmallViewHolder, position: Int) {
        holder.bind(worlds[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorldItemSmallViewHolder {
        return when (viewType) {
            VIEW_TYPE_SMALL -> {
                WorldItemSmallViewHolder(WorldItemSmallBinding.inflate(LayoutInflater.from(parent.context), parent))
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.more_worlds_footer, parent, false)
                // Verify the footer's required child views before building its binding
                var missingId = 2131361937
                if (h_2.findChildViewById<ImageView>(view, 2131361937) != null) {
                    missingId = 2131363007
                    val moreWorldsText = h_2.findChildViewById<TextView>(view, 2131363007)
                    if (moreWorldsText != null) {
                        missingId = 2131363205
                        if (h_2.findChildViewById<ConstraintLayout>(view, 2131363205) != null) {
                            // The binding is built only when all three lookups succeed, and the
                            // inflated root is cast to ConstraintLayout.
                            return WorldItemSmallViewHolder(MoreWorldsFooterBinding(view as ConstraintLayout, moreWorldsText))
                        }
                    }
                }
                // The numeric ID is turned into its resource name so the exception message is
                // readable.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        return worlds.size
    }

    fun addFavoriteWorlds(worldEntries: ArrayList<WorldEntry>, newListener: WorldListener) {
        Logger.log(
                tag,
                "Adding ${worldEntries.size} worlds to favorite world list"
        )
        // Entries are appended, not replaced, so passing the same list twice lists every world
        // twice.
        worlds.addAll(worldEntries)
        listener = newListener
        // The whole list is redrawn because no changed range is reported.
        notifyDataSetChanged()
    }

    /**
     * One holder type serves both layouts; nothing in the constructor tells them apart, only the
     * binding's class checked in bind.
     */
    inner class WorldItemSmallViewHolder(val binding: l0.a_2) : RecyclerView.ViewHolder(binding.b()) {

        fun bind(item: WorldEntry) {
            when {
                // A small entry whose world is null skips this branch and reaches the logging
                // branch. That leaves whatever a recycled view last showed.
                binding is WorldItemSmallBinding && item.getWorld() != null -> {
                    binding.worldName.text = item.getWorld()?.getName()

                    // fade in animation for world name
                    binding.worldName.alpha = 0f
                    binding.worldName
                            .animate()
                            .alpha(1f) // Target alpha
                            .setStartDelay(0L)
                            .setDuration(500L) // Animation duration in milliseconds
                            .start()

                    // A null or empty image URL skips the load and clears the image.
                    if (item.getWorld()?.getImageUrl()?.isNotEmpty() == true) {
                        val imageLoader = q_2.d()
                        imageLoader.e(item.getWorld()?.getImageUrl())
                                .a(binding.worldImage, null)
                    } else {
                        binding.worldImage.setImageDrawable(null)
                    }

                    // Both paths set alpha and the click listener. A recycled holder would
                    // otherwise keep the previous world's opacity or listener.
                    if(item.isAvailable()) {
                        binding.rootView.alpha = 1f
                        binding.worldImage.setOnClickListener(
                            WorldClickHandler(2, item)
                        )
                    } else {
                        binding.rootView.alpha = 0.5f
                        binding.worldImage.setOnClickListener(null)
                    }

                }
                binding is MoreWorldsFooterBinding && item.isMoreItem() -> {
                    // The value from d_2.b(moreCount, "+") is substituted into the placeholder of
                    // the localized string.
                    val formattedString = MessageFormat.format(
                        ResourceStrings.getString(
                            R.string.str_favorites_x_more_worlds,
                            "NativeAndroidLayerApplic\u2026_favorites_x_more_worlds)"
                        ),
                        d_2.b(item.getMoreCount(), "+")
                    )
                    binding.moreWorldsText.text = formattedString
                    // The footer handler receives this adapter, the code 3 and the item, while
                    // world tiles use code 2.
                    binding.rootView.setOnClickListener(
                        FooterClickHandler(
                            this@UserProfileWorldItemViewHolder,
                            3,
                            item
                        )
                    )

                }
                else -> {
                    Log.e(
                            tag,
                            "Invalid binding or item in WorldItemSmallViewHolder.bind()"
                    )

                }
            }


        }
    }

    companion object {
        /**
         * Only the small layout has a named constant; the footer type is the literal 1 in both
         * places it is used.
         */
        private const val VIEW_TYPE_SMALL = 0
    }
}
