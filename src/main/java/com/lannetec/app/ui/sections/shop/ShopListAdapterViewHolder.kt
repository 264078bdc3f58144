/*
 * Holds the view bindings for each kind of shop list row: a banner, a highlight, a single item,
 * and horizontal and vertical stacks of items. Each stack holder inflates two item cards when it
 * is constructed and exposes them through items. This way the cards are created once per holder,
 * not on every bind.
 */
package com.lannetec.app.ui.sections.shop

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import databinding.ShopBannerBinding
import databinding.ShopItemBinding
import databinding.ShopItemStackHorizontalBinding
import databinding.ShopItemStackVerticalBinding
import androidx.viewbinding.ViewBinding

/**
 * Sealed so that a when over holders in the adapter is exhaustive. The view from binding.root
 * becomes each holder's itemView.
 */
sealed class ShopListAdapterViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    class BannerViewHolder(val binding: ShopBannerBinding) : ShopListAdapterViewHolder(binding)
    class HighlightViewHolder(val binding: ShopItemBinding) : ShopListAdapterViewHolder(binding)

    class ItemStackHorizontalViewHolder(binding: ShopItemStackHorizontalBinding) : ShopListAdapterViewHolder(binding) {
        /**
         * Always two entries, in the order they were added to the container: index 0 is the first
         * card and index 1 the second.
         */
        val items: List<ShopItemBinding>

        /**
         * The two-argument inflate does not attach the card, so addView is needed or the card
         * would not appear. Passing the container still gives the card layout params from it.
         */
        init {
            // Two item cards are inflated into the stack's container.
            items = listOf(
                ShopItemBinding.inflate(LayoutInflater.from(binding.container.context), binding.container)
                    .also { binding.container.addView(it.card) },
                ShopItemBinding.inflate(LayoutInflater.from(binding.container.context), binding.container)
                    .also { binding.container.addView(it.card) }
            )
        }
    }

    /**
     * Built the same way as the horizontal stack; only the binding type differs.
     */
    class ItemStackVerticalViewHolder(binding: ShopItemStackVerticalBinding) : ShopListAdapterViewHolder(binding) {
        val items: List<ShopItemBinding>

        init {
            // Two item cards are inflated into the stack's container.
            items = listOf(
                ShopItemBinding.inflate(LayoutInflater.from(binding.container.context), binding.container)
                    .also { binding.container.addView(it.card) },
                ShopItemBinding.inflate(LayoutInflater.from(binding.container.context), binding.container)
                    .also { binding.container.addView(it.card) }
            )
        }
    }

    /**
     * Uses the same ShopItemBinding as a highlight row and as each card inside a stack.
     */
    class ItemViewHolder(val binding: ShopItemBinding) : ShopListAdapterViewHolder(binding)
}
