/*
 * Loads the nameplate effect of a cosmetic item into the preview's image, loader and background
 * views. A null item leaves the views untouched.
 */
package com.lannetec.app.ui.sections.shop

import com.lannetec.app.api.data.inventory.CosmeticItem
import app.databinding.ShopNameplatePreviewBinding
import app.cosmetics.ProfileManager

internal class NameplateEffectPreview (
    private val binding: ShopNameplatePreviewBinding,
) : (CosmeticItem?) -> Unit {
    override operator fun invoke(item: CosmeticItem?) {
        item?.let {
            ProfileManager.loadNameplateEffect(it.id, binding.nameplateImage, binding.nameplateLoader, binding.nameplateBackground)
        }
    }
}
