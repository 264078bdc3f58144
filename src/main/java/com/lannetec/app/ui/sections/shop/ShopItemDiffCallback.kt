/*
 * Tells a list differ which Shop rows are the same entry, matching by subtype and id, and whether
 * a matched row's data changed.
 */
package com.lannetec.app.ui.sections.shop

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil.ItemCallback implementation for Shop RecyclerView/ListAdapter.
 */
internal object ShopItemDiffCallback : DiffUtil.ItemCallback<ShopItemData>() {
    override fun areItemsTheSame(oldItem: ShopItemData, newItem: ShopItemData): Boolean {
        return when {
            // Rows of different subtypes never match, so a Banner replaced by a Highlight counts
            // as a removal plus an insertion.
            oldItem is ShopItemData.Banner && newItem is ShopItemData.Banner ->
                oldItem.shelf.id == newItem.shelf.id
            oldItem is ShopItemData.Highlight && newItem is ShopItemData.Highlight ->
                oldItem.listing.id == newItem.listing.id
            oldItem is ShopItemData.Item && newItem is ShopItemData.Item ->
                oldItem.listing?.id == newItem.listing?.id
            oldItem is ShopItemData.ItemStackVertical && newItem is ShopItemData.ItemStackVertical ->
                true // Same stack type is enough
            oldItem is ShopItemData.ItemStackHorizontal && newItem is ShopItemData.ItemStackHorizontal ->
                true // Same stack type is enough
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: ShopItemData, newItem: ShopItemData): Boolean {
        // A false result here reports a change for a row already matched above.
        return oldItem == newItem // Uses equals for comparison
    }
}
