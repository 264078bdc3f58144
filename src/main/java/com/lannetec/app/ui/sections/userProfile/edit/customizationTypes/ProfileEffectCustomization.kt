/*
 * Runs a picker dialog for profile effects. On binding, it sets the title, attaches a profile
 * header preview and loads the profile-effect options. Choosing a saveable option stores its id in
 * the view model's pending update, but only when it differs from the current effect. Each preview
 * redraws the banner, avatar and caption, taking pending values first and saved profile data
 * second.
 */
package com.lannetec.app.ui.sections.userProfile.edit.customizationTypes

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.lannetec.app.R
import app.databinding.ShopProfileHeaderPreviewBinding
import app.inventory.CosmeticManager
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter.CustomizationOption
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter.CustomizationTitle
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationDialog
import java.text.MessageFormat

class ProfileEffectCustomization(modalName: String, viewModel: UserProfileViewModel, onSelect: (CustomizationOption) -> Unit) : UserProfileCustomizationDialog(modalName, viewModel, onSelect) {

    companion object {}

    override fun onViewBound() {
        super.onViewBound()

        core.binding?.titleText?.text = getString(R.string.title_profile_effects)

        val profileHeaderBinding = ShopProfileHeaderPreviewBinding.inflate(layoutInflater)
        // updatePreview returns early unless previewBinding holds this header binding type, so the
        // preview draws nothing until this assignment is made.
        previewBinding = profileHeaderBinding

        loadOptions()
    }

    override fun onOptionSelected(option: CustomizationOption) {
        if (option.canSave) {
            // An empty option id clears the profile effect
            val newSelection = option.optionId.ifEmpty { null }
            // Both sides use "" for no effect, so clearing when nothing is set is not a change.
            // Once pending holds "", that non-null value stops the fallback to the saved effect.
            val existingSelection = viewModel.pendingUpdate.profile.profileEffect
                ?: viewModel.profileData?.profile?.profileEffect
                ?: ""

            if ((newSelection ?: "") != existingSelection) {
                viewModel.pendingUpdate.profile.profileEffect = newSelection ?: ""
                viewModel.updateHasChanges()
            }
        }

        super.onOptionSelected(option)
    }

    override fun loadOptions() {
        super.loadOptions()

        allOptions.add(CustomizationTitle(getString(R.string.profile_effect_primary_title)))

        // This is null only when neither pending nor saved data has an effect. A pending "" is
        // passed through unchanged.
        val selection = viewModel.pendingUpdate.profile.profileEffect
            ?: viewModel.profileData?.profile?.profileEffect

        loadDecorations(CosmeticManager.CosmeticType.PROFILE_EFFECT, selection)
    }

    override fun updatePreview(option: CustomizationOption) {
        super.updatePreview(option)

        val binding = previewBinding as? ShopProfileHeaderPreviewBinding ?: return

        // All banner layers are hidden first so each call starts from a blank header. A null or
        // unrecognised banner type leaves them hidden.
        binding.iconImage.visibility = View.INVISIBLE
        binding.loadingSpinner.visibility = View.INVISIBLE
        binding.backgroundImage.visibility = View.INVISIBLE

        val bannerType = viewModel.pendingUpdate.profile.bannerType
            ?: viewModel.profileData?.profile?.bannerType

        // The colour is stored without '#', so the prefix is added for Color.parseColor. With no
        // colour set, this gives "#000000".
        val bannerColor = (viewModel.pendingUpdate.profile.bannerColor
            ?: viewModel.profileData?.profile?.bannerColor
            ?: "000000").let { "#$it" }

        val bannerOverlayUrl = (viewModel.pendingUpdate.profile.bannerCustomUrl
            ?: viewModel.profileData?.profile?.bannerCustomUrl)

        val avatarImageUrl = viewModel.profileData?.user?.currentAvatarImageUrl

        when (bannerType) {
            "customImage" -> {
                binding.iconImage.loadImage(bannerOverlayUrl, binding.loadingSpinner) { }
            }
            "avatarBanner" -> {
                binding.iconImage.loadImage(avatarImageUrl, binding.loadingSpinner) { }
            }
            "color" -> {
                binding.backgroundImage.visibility = View.VISIBLE
                binding.backgroundImage.backgroundTintList = ColorStateList.valueOf(Color.parseColor(bannerColor))
            }
        }

        val iconUrl = viewModel.pendingUpdate.profile.iconUrl
            ?: viewModel.profileData?.profile?.profilePic

        binding.avatarImage.loadImage(iconUrl, binding.avatarLoader) { }

        // An empty id is the clear option, so the action row is hidden for it.
        binding.actionRow.visibility = if (option.optionId.isEmpty()) View.INVISIBLE else View.VISIBLE

        binding.subtitleText.text = option.name

        // Lock messages are checked before the acquired date. For example, a VRC+-locked option
        // that also has acquiredOn still shows the lock text.
        binding.titleText.text = when {
            option.showVRCPlusPill && !option.canSave -> {
                getString(R.string.modal_user_profile_locked_by_vrc_plus)
            }
            option.showShopLockIcon && !option.canSave -> {
                getString(R.string.modal_user_profile_purchase_from_shop)
            }
            option.acquiredOn != null -> {
                val getString = requireActivity().getString(R.string.profile_decorations_acquired_on)
                MessageFormat.format(getString, option.acquiredOn)
            }
            else -> ""
        }

        // The indicator stays visible until setDecorationPreview runs this callback.
        binding.progressIndicator.visibility = View.VISIBLE
        setDecorationPreview(option, binding.badgeImage) {
            binding.progressIndicator.visibility = View.GONE
        }
    }
}
