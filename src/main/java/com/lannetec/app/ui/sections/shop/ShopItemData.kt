/*
 * Describes the rows of the shop grid as a closed set of kinds, each giving the adapter a view
 * type and the number of the grid's three columns it fills. ShopFragment builds a list of these
 * from the storefront's shelves, and its span lookup reads getSpanSize. Each kind overrides equals
 * and hashCode to compare by content, so two instances built from equal shelves or listings count
 * as the same item.
 */
package com.lannetec.app.ui.sections.shop

import com.lannetec.app.api.data.economy.Listing
import com.lannetec.app.api.data.economy.Shelf

sealed class ShopItemData() {
    /**
     * The number of columns taken out of the grid's three; Highlight (2) plus ItemStackVertical
     * (1) makes a full row.
     */
    abstract fun getSpanSize(): Int
    /**
     * A different value, from 0 to 4, for each kind, so each kind gets its own layout.
     */
    abstract fun getViewType(): Int
    /**
     * A full-width shelf header; featured is true only for the first shelf that is shown.
     */
    class Banner(val shelf: Shelf, val featured: Boolean) : ShopItemData() {
        private val spanSize = 3
        override fun getSpanSize() = spanSize
        override fun getViewType() = 0
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Banner) return false

            if (shelf != other.shelf) return false
            if (featured != other.featured) return false

            return true
        }

        override fun hashCode(): Int {
            var result = shelf.hashCode()
            // Combines the two fields with the usual 31 multiplier; featured adds 1.
            result = 31 * result + if (featured) 1 else 0
            return result
        }

        override fun toString(): String {
            return "Banner(shelf=$shelf, featured=$featured)"
        }

    }
    /**
     * The highlighted listing, two columns wide.
     */
    class Highlight(val listing: Listing): ShopItemData() {
        private val viewType = 1
        private val spanSize = 2
        override fun getSpanSize() = spanSize
        override fun getViewType() = viewType
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Highlight) return false

            if (listing != other.listing) return false

            return true
        }

        override fun hashCode(): Int {
            var result = listing.hashCode()
            return result
        }

        override fun toString(): String {
            return "Highlight(listing=$listing)"
        }
    }
    /**
     * A single listing in one column; the listing may be null, which hashes to 0 and equals only
     * another Item whose listing is also null.
     */
    class Item(val listing: Listing?) : ShopItemData() {
        private val viewType = 2
        private val spanSize = 1
        override fun getSpanSize() = spanSize
        override fun getViewType() = viewType
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false

            if (listing != other.listing) return false

            return true
        }

        override fun hashCode(): Int {
            return listing?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Item(listing=$listing)"
        }
    }

    /**
     * Up to two listings stacked in the one column next to a Highlight.
     */
    class ItemStackVertical(val listings: List<Listing>): ShopItemData() {
        private val viewType = 3
        private val spanSize = 1
        override fun getSpanSize() = spanSize
        override fun getViewType() = viewType
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ItemStackVertical) return false

            // List equality compares elements in order, so the same listings in another order are
            // not equal.
            if (listings != other.listings) return false

            return true
        }

        override fun hashCode(): Int {
            var result = listings.hashCode()
            return result
        }

        override fun toString(): String {
            return "ItemStackVertical(listings=$listings)"
        }
    }

    /**
     * Listings laid across a full row when the first shelf has no highlight listing.
     */
    class ItemStackHorizontal(val listings: List<Listing>): ShopItemData() {
        private val viewType = 4
        private val spanSize = 3
        override fun getSpanSize() = spanSize
        override fun getViewType() = viewType
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ItemStackHorizontal) return false

            if (listings != other.listings) return false

            return true
        }

        override fun hashCode(): Int {
            var result = listings.hashCode()
            return result
        }

        override fun toString(): String {
            return "ItemStackHorizontal(listings=$listings)"
        }

    }
}
