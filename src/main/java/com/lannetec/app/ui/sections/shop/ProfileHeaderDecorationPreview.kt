package com.lannetec.app.ui.sections.shop

import androidx.viewbinding.ViewBinding
import com.lannetec.app.api.data.economy.Product
import com.lannetec.app.api.data.inventory.CosmeticItem
import app.databinding.ShopProfileHeaderPreviewBinding
import app.cosmetics.ProfileManager

/**
 * Shows the item on the badge image as a temporary decoration. The binding must be a
 * ShopProfileHeaderPreviewBinding, or the cast throws.
 */
internal class ProfileHeaderDecorationPreview (
    private val binding: ViewBinding,
    private val fragment: ListingFragment,
    private val product: Product,
) : (CosmeticItem?) -> Unit {
    override operator fun invoke(item: CosmeticItem?) {
        // A null item does nothing, and the progress indicator is left as it is.
        item?.let {
            ProfileManager.applyDecoration(it, (binding as ShopProfileHeaderPreviewBinding).badgeImage, previewing = true, onComplete = ProfileHeaderPreviewDone(binding, fragment, product))
        }
    }
}
