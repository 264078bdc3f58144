package com.lannetec.app.ui.sections.shop

import android.view.View
import androidx.viewbinding.ViewBinding
import com.lannetec.app.api.data.economy.Product
import app.databinding.ShopProfileHeaderPreviewBinding

/**
 * Runs when a decoration finishes on a ShopProfileHeaderPreviewBinding. The progress indicator is hidden
 * either way; on failure the product image is shown.
 */
internal class ProfileHeaderPreviewDone (
    private val binding: ViewBinding,
    private val fragment: ListingFragment,
    private val product: Product,
) : (Boolean) -> Unit {
    override operator fun invoke(success: Boolean) = with(success) {
        (binding as ShopProfileHeaderPreviewBinding).progressIndicator.visibility = View.GONE
        if (!this) {
            ListingFragment.loadProductImage(fragment, product)
        }
    }
}
