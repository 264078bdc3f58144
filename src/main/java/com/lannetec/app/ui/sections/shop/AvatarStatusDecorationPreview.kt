/*
 * Applies a cosmetic item as a previewed decoration on an avatar status image, then passes
 * completion to AvatarStatusPreviewDone with the same binding, fragment and product.
 */
package com.lannetec.app.ui.sections.shop

import androidx.viewbinding.ViewBinding
import com.lannetec.app.api.data.economy.Product
import com.lannetec.app.api.data.inventory.CosmeticItem
import app.databinding.AvatarStatusBinding
import app.cosmetics.ProfileManager

internal class AvatarStatusDecorationPreview (
    private val binding: ViewBinding,
    private val fragment: ListingFragment,
    private val product: Product,
) : (CosmeticItem?) -> Unit {
    override operator fun invoke(item: CosmeticItem?) {
        item?.let {
            // The cast throws unless the binding is an AvatarStatusBinding, and a null item does
            // nothing.
            ProfileManager.applyDecoration(it, (binding as AvatarStatusBinding).imageView, previewing = true, onComplete = AvatarStatusPreviewDone(binding, fragment, product))
        }
    }
}
