/*
 * Passes a loaded cosmetic item to onLoaded. When the item is null, it falls back to the listing
 * fragment's product image.
 */
package com.lannetec.app.ui.sections.shop

import com.lannetec.app.api.data.economy.Product
import com.lannetec.app.api.data.inventory.CosmeticItem

internal class PreviewItemOrProductImage (
    private val onLoaded: (CosmeticItem) -> Unit,
    private val fragment: ListingFragment,
    private val product: Product,
) : (CosmeticItem?) -> Unit {
    override operator fun invoke(item: CosmeticItem?) {
        item?.let(onLoaded) ?: ListingFragment.loadProductImage(fragment, product)
    }
}
