/*
 * Backs the RecyclerView in which the user picks a favorite list for one world. init appends the
 * lists, stores the world, favorite and selected index, then redraws every row. onBindViewHolder
 * reads that state to show each row's title, count and icons and to decide which rows accept
 * clicks. selectedPosition sets the row mode: -1 shows add icons, and any other value shows radio
 * buttons with that row checked. clickEnabled is read only at bind time, so a change affects only
 * rows bound later.
 */
package com.lannetec.app.ui.sections.worldDetails.favorite

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WorldFavoriteListItemBinding
import app.files.Logger
import app.ui.actions.ActionClickListener
import com.lannetec.app.R
import com.lannetec.app.api.data.favorites.Favorite
import com.lannetec.app.api.data.worlds.World
import unnamed.WorldFavoriteList

class WorldFavoriteListSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var world: World? = null
    @JvmField var favorite: Favorite? = null
    @JvmField val tag = "WorldFavoriteListSelectAdapter"
    /**
     * -1 means no row is selected. The fragment passes the index of the list whose name matches
     * the favorite's first tag.
     */
    @JvmField var selectedPosition = -1
    val lists: ArrayList<WorldFavoriteList> = ArrayList()
    @JvmField var clickEnabled: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.world_favorite_list_item, parent, false)
        val binding: WorldFavoriteListItemBinding = WorldFavoriteListItemBinding.bind(view)
        return WorldListSelectViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so this cast holds.
        viewHolder as WorldListSelectViewHolder
        val list = lists[position]
        Logger.debug(tag, "Binding world list: ${list.title} with ${list.worlds.size} worlds")
        viewHolder.apply {
            binding.apply {
                title.text = list.title
                vrcPlusIcon.isVisible = list.isVRCPlusList == true
                addIcon.isVisible = selectedPosition == -1
                radioButton.isVisible = selectedPosition != -1
                radioButton.isChecked = (selectedPosition == bindingAdapterPosition)
                // For example, a list with 12 worlds and a maximum of 100 shows 12/100 when
                // showMaximumWorldsAllowed is true, otherwise just 12.
                worldCount.text = if (list.showMaximumWorldsAllowed == true) "${list.worlds.size}/${list.maxWorldsAllowed}" else "${list.worlds.size}"
                lockIcon.isVisible = list.isLocked

                root.apply {
                    // Rows are recycled, so the listener is cleared first. Without this, a row
                    // rebound as full or locked would keep the click listener from the list it
                    // showed before.
                    setOnClickListener(null)
                    // A row gets the select listener only when it has room (size below
                    // maxWorldsAllowed), is unlocked, is not the selected row, and clicks are
                    // enabled.
                    if ((list.worlds.size < list.maxWorldsAllowed)
                        && list.isLocked != true
                        && bindingAdapterPosition != selectedPosition
                        && clickEnabled
                    ) {
                        setOnClickListener(
                            WorldListSelectClickListener(this@WorldFavoriteListSelectAdapter, list, viewHolder)
                        )
                    } else {
                        // Locked isVRCPlusList rows get an ActionClickListener instead, still
                        // subject to clickEnabled. Every other blocked row keeps no listener.
                        if (list.isVRCPlusList == true && list.isLocked && this@WorldFavoriteListSelectAdapter.clickEnabled) {
                            setOnClickListener(
                                ActionClickListener(
                                    this@WorldFavoriteListSelectAdapter,
                                    0,
                                    list,
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun init(lists: List<WorldFavoriteList>, world: World, favorite: Favorite?, selectedPosition: Int) {
        Logger.debug(tag, "Adding ${lists.size} world lists with world and favorite info")
        // addAll appends, so a second init call keeps the lists from the first call as well.
        this.lists.addAll(lists)
        this.world = world
        this.favorite = favorite
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    inner class WorldListSelectViewHolder(@JvmField val binding: WorldFavoriteListItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot())
}
