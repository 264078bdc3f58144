/*
 * Runs the banner step of the profile editor. It lists a colour entry, an avatar-banner entry and
 * the user's gallery images, marks the banner now in use, and writes the user's choices into the
 * view model's pending profile update. onViewBound reads the current colour, prepares the preview
 * and calls loadOptions. loadOptions fills the option list in an asynchronous gallery callback,
 * then hands the selected index to finalizeOptions. Each handler reads the pending value first and
 * falls back to the saved profile. The bannerColor field is shared by the colour picker, the
 * option list and the preview, and it overrides an option's own colour.
 */
package com.lannetec.app.ui.sections.userProfile.edit.customizationTypes

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.graphics.toColorInt
import com.lannetec.app.R
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter.CustomizationOption
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter.CustomizationTitle
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter.CustomizationVRCPlus
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationDialog
import com.lannetec.app.ui.sections.utils.ColorPickerBottomSheet
import com.lannetec.app.databinding.CustomizationPreviewBinding
import app.files.Logger
import app.files.extractFileId
import app.files.getFilesByTag
import app.files.getLatestFileDetails
import app.files.showConfirmationDialog

/**
 * A dialog subclass; the base dialog supplies the binding, adapter, option list, preview slot and
 * the hasVrcPlus flag used here.
 */
class BannerCustomization(
    modalName: String,
    viewModel: UserProfileViewModel,
    onSelect: (UserProfileCustomizationAdapter.CustomizationOption) -> Unit
): UserProfileCustomizationDialog(
    modalName,
    viewModel,
    onSelect,
) {
    companion object

    /**
     * Holds the banner colour with a leading '#' once onViewBound has normalised it, or null when
     * neither pending nor saved data has one.
     */
    private var bannerColor: String? = null

    override fun onViewBound() {

        super.onViewBound()

        core.binding?.titleText?.text = getString(R.string.select_banner_title)

        // The pending edit wins over the saved profile, so reopening the dialog shows an unsaved
        // colour change.
        val bannerColorTmp = viewModel.pendingUpdate.profile.bannerColor  ?: viewModel.profileData?.profile?.bannerColor
        bannerColor = bannerColorTmp

        // Stored colours lack the '#', and toColorInt needs it; for example "FF0000" becomes
        // "#FF0000".
        if (bannerColor != null && !bannerColor!!.startsWith("#")) {

            bannerColor = "#$bannerColor"

        }

        // The back button is shown only to users with VRC+.
        core.binding?.backButton?.visibility = if (hasVrcPlus) View.VISIBLE else View.GONE

        core.binding?.backButton?.setOnClickListener {

            dismiss()

        }

        val view = CustomizationPreviewBinding.inflate(layoutInflater)

        // Kept in previewBinding so that updatePreview can cast it back and draw into it.
        previewBinding = view

        val userProfile = viewModel.profileData

        view.avatarPreview.loadImage(userProfile?.profile?.profilePic, view.loadingProgress) {}

        // Runs after bannerColor is set, because the colour option built in the gallery callback
        // copies that field.
        loadOptions()

    }

    /**
     * After confirmation, if the image being deleted is the current custom banner, the pending
     * banner falls back to colour with an empty URL; the match compares the file id taken from the
     * URL with the option id.
     */
    override fun onDeleteClicked(optionToDelete: UserProfileCustomizationAdapter.CustomizationOption) {

        super.onDeleteClicked(optionToDelete)

        showConfirmationDialog(
            titleText = getString(R.string.profile_banner_delete_banner_title),
            messageText = getString(R.string.profile_banner_delete_banner_message),
            positiveText = getString(R.string.profile_edit_delete),
            positiveAction = {

                val currentType = viewModel.pendingUpdate.profile.bannerType ?: viewModel.profileData?.profile?.bannerType
                val currentUrl = viewModel.pendingUpdate.profile.bannerCustomUrl ?: viewModel.profileData?.profile?.bannerCustomUrl ?: ""

                if (currentType == "customImage" && extractFileId(currentUrl) == optionToDelete.optionId) {

                    // Type and URL are reset together, so the pending profile never keeps the
                    // custom type without an image.
                    viewModel.pendingUpdate.profile.bannerType = "color"
                    viewModel.pendingUpdate.profile.bannerCustomUrl = ""
                    viewModel.updateHasChanges()

                }

                deleteOptionImage(this, optionToDelete)

            },
            modalNamespace = requireActivity().getString(R.string.delete_banner_screen),
        )

    }

    /**
     * Only colour options open an editor; any other type is logged and ignored.
     */
    override fun onEditClicked(optionToEdit: UserProfileCustomizationAdapter.CustomizationOption) {

        super.onEditClicked(optionToEdit)

        when (optionToEdit.customizationType) {

            CustomizationOption.CustomizationOptionType.COLOR -> {

                // Looking up the tag stops a second picker from stacking over the first, for
                // example on a double tap.
                if (childFragmentManager.findFragmentByTag("ColorPickerFragment") != null) {

                    Log.w(getScreenName(), "handleOptionEdit: Color picker is already open, not opening another one")

                    return

                }

                // The starting colour prefers the dialog's field, then the option's colour, then
                // white.
                val currentColor = bannerColor ?: optionToEdit.color ?: "#FFFFFF"

                val colorPickerBottomSheet = ColorPickerBottomSheet(
                    { newColor ->

                        bannerColor = newColor
                        // Both copies are updated, so the list entry and the preview, which
                        // prefers the field, show the new colour.
                        optionToEdit.color = newColor

                        viewModel.pendingUpdate.profile.bannerType = "color"
                        // Saved without '#', matching the format that onViewBound reads back.
                        viewModel.pendingUpdate.profile.bannerColor = newColor.removePrefix("#")
                        viewModel.updateHasChanges()

                        // The outer listener is told first; the preview is then redrawn and the
                        // adapter moves its selection to this option.
                        onSelect.invoke(optionToEdit)

                        updatePreview(optionToEdit)

                        adapter.selectOption(optionToEdit)

                    },
                    {},
                )

                // The picker reads its starting colour from "hex" and may be dismissed by the
                // user.
                colorPickerBottomSheet.arguments = Bundle().apply {

                    putString("hex", currentColor)
                    putBoolean("isCancelable", true)

                }

                colorPickerBottomSheet.show(
                    childFragmentManager,
                    "ColorPickerFragment",
                )

            }

            else -> {

                Log.w(getScreenName(), "handleOptionEdit: Edit attempted on unsupported customization type ${optionToEdit.customizationType}")

            }

        }

    }

    /**
     * Writes to the pending update only when the choice differs from the effective current value,
     * so picking the current banner again does not flag changes.
     */
    override fun onOptionSelected(option: UserProfileCustomizationAdapter.CustomizationOption) {

        val bannerType = viewModel.pendingUpdate.profile.bannerType ?: viewModel.profileData?.profile?.bannerType
        val bannerColor = viewModel.pendingUpdate.profile.bannerColor ?: viewModel.profileData?.profile?.bannerColor
        val bannerCustomUrl = viewModel.pendingUpdate.profile.bannerCustomUrl ?: viewModel.profileData?.profile?.bannerCustomUrl

        if (option.customizationType == CustomizationOption.CustomizationOptionType.COLOR) {

            // Example: saved type "color" with colour "00FF00", nothing pending, and an option
            // colour of "#00FF00" give colorHex "00FF00"; the values match, so nothing is written.
            val colorHex = option.color?.removePrefix("#")

            if (bannerType != "color" || bannerColor != colorHex) {

                viewModel.pendingUpdate.profile.bannerType = "color"
                viewModel.pendingUpdate.profile.bannerColor = colorHex
                viewModel.updateHasChanges()

            }

        } else if (option.customizationType == CustomizationOption.CustomizationOptionType.IMAGE) {

            if (option.typeKey == "avatarBanner") {

                if (bannerType != "avatarBanner") {

                    viewModel.pendingUpdate.profile.bannerType = "avatarBanner"
                    viewModel.updateHasChanges()

                }

            } else if (option.typeKey == "customImage") {

                // Here the stored URL is compared with the option's full image URL, while delete
                // and loadOptions compare file ids.
                val isValueChanged = (bannerType != "customImage" || bannerCustomUrl != option.imageUrl)

                if (isValueChanged) {

                    viewModel.pendingUpdate.profile.bannerType = "customImage"
                    viewModel.pendingUpdate.profile.bannerCustomUrl = option.imageUrl
                    viewModel.updateHasChanges()

                }

            } else {

                Log.e(getScreenName(), "Unknown option. This should not happen.")

            }

        } else {

            Log.e(getScreenName(), "Unknown option. This should not happen.")

        }

        // The base handler runs only after the pending update has been written.
        super.onOptionSelected(option)

    }

    /**
     * Builds the list inside the callback for files tagged "gallery". It adds a title, the colour
     * entry, the avatar entry, a VRC+ notice when needed and one entry per file, then picks and
     * positions the current banner.
     */
    override fun loadOptions() {

        super.loadOptions()

        getFilesByTag(
            tag = "gallery",
            callback = {

                val tmpOptions = getAllOptions()

                val galleryTitle = CustomizationTitle(
                    title = getString(R.string.profile_banner_primary_title),
                )

                tmpOptions.add(galleryTitle)

                val colorBanner = CustomizationOption (
                    id = "color",
                    color = bannerColor,
                    canEdit = true,
                    typeKey = "color",
                    customizationType = CustomizationOption.CustomizationOptionType.COLOR,
                )

                tmpOptions.add(colorBanner)

                val avatarBanner = CustomizationOption (
                    id = "avatarBanner",
                    imageUrl = viewModel.profileData?.profile?.currentAvatarThumbnailImageUrl,
                    canSelect = true,
                    typeKey = "avatarBanner",
                    customizationType = CustomizationOption.CustomizationOptionType.IMAGE,
                )

                tmpOptions.add(avatarBanner)

                if (!hasVrcPlus) {

                    // Users with gallery files but no VRC+ get the locked message; users without
                    // files get the unlock prompt.
                    val normalMessage = getString(R.string.profile_banner_unlock_with_vrc_plus)
                    val lockedMessage = getString(R.string.profile_banner_locked_message)
                    val childText = if (it.isNotEmpty()) lockedMessage else normalMessage

                    tmpOptions.add(
                        CustomizationVRCPlus(
                            message = childText,
                        )
                    )

                }

                for (file in it) {

                    // Each file's latest details supply the image URL. Without VRC+ the entry is
                    // dimmed, shows a lock, and cannot be selected or deleted.
                    val fileDetails = getLatestFileDetails(file)

                    getAllOptions().add(

                        CustomizationOption(

                            id = file.id,
                            typeKey = "customImage",
                            customizationType = CustomizationOption.CustomizationOptionType.IMAGE,
                            imageUrl = fileDetails.url,
                            canSelect = hasVrcPlus,
                            canDelete = hasVrcPlus,
                            showVRCPlusLockIcon = !hasVrcPlus,
                            dimImageAndText = !hasVrcPlus,

                        )

                    )

                }

                val currentBannerType = viewModel.pendingUpdate.profile.bannerType ?: viewModel.profileData?.profile?.bannerType

                val currentBannerIndex = getAllOptions().indexOfFirst { option ->
                    when (currentBannerType) {
                        "color" -> option is CustomizationOption && option.typeKey == "color"
                        "avatarBanner" -> option is CustomizationOption && option.typeKey == "avatarBanner"
                        "customImage" -> {
                            // The saved custom banner is a URL, so its file id is pulled out and
                            // compared with each option's id.
                            val customUrl = viewModel.pendingUpdate.profile.bannerCustomUrl ?: viewModel.profileData?.profile?.bannerCustomUrl ?: ""
                            val fileId = extractFileId(customUrl)

                            option is CustomizationOption && option.imageUrl != null &&
                                    option.optionId == fileId && option.typeKey == "customImage"
                        }
                        else -> false
                    }
                }

                // If not found, default to color option
                var targetIndex = if (currentBannerIndex != -1) currentBannerIndex else
                    getAllOptions().indexOfFirst {
                        // An unknown or missing banner type, or a custom image no longer in the
                        // gallery, selects the colour entry.
                        it is CustomizationOption && it.typeKey == "color"
                    }

                if (currentBannerType == "customImage" && currentBannerIndex != -1) {

                    // First position after the fixed entries (title, color, avatar and, without VRC+, the VRC+ notice)
                    val vrcPlusIndex = if (hasVrcPlus) {
                        3
                    } else {
                        4
                    }

                    // Moves the current custom image to the top of the gallery entries. For
                    // example, with VRC+ and the entry at 6, it is removed and reinserted at 3,
                    // and the entries between shift down by one.
                    val optionToMove = getAllOptions()[targetIndex]

                    // The removal comes first; the entry lies after the fixed entries, so the
                    // removal does not move the insert position.
                    getAllOptions().removeAt(targetIndex)
                    getAllOptions().add(vrcPlusIndex, optionToMove)

                    targetIndex = vrcPlusIndex

                }

                finalizeOptions(targetIndex)

            },
        )

    }

    /**
     * Hides all three preview views, then shows only the one that matches the option.
     */
    override fun updatePreview(option: CustomizationOption) {

        super.updatePreview(option)

        // Returns without drawing when the preview slot holds no binding of this type.
        val binding = previewBinding as? CustomizationPreviewBinding ?: return

        binding.imagePreview.visibility = View.INVISIBLE
        binding.avatarPreview.visibility = View.INVISIBLE
        binding.colorSwatch.visibility = View.INVISIBLE

        val colorType = CustomizationOption.CustomizationOptionType.COLOR

        val optionId = option.optionId

        if (option.customizationType == colorType && option.color != null) {

            Logger.debug(getScreenName(), "updatePreview: Loaded color ${option.color} for option ID $optionId")

            binding.colorSwatch.visibility = View.VISIBLE

            // The dialog's field is preferred over the option's colour, as in the colour picker.
            val hexColor = bannerColor ?: option.color
            // Falls back to a colour resource id, used as the colour value as is
            val colorInt = hexColor?.toColorInt() ?: 2131100619

            binding.colorSwatch.backgroundTintList = ColorStateList.valueOf(colorInt)

            return

        }

        if (option.customizationType == CustomizationOption.CustomizationOptionType.IMAGE && option.imageUrl != null) {

            val imageUrl = option.imageUrl

            Logger.debug(getScreenName(), "updatePreview: Loaded image URL $imageUrl for option ID $optionId")

            // Image options, including the avatar banner, are drawn into imagePreview;
            // avatarPreview stays hidden.
            binding.imagePreview.loadImage(imageUrl, binding.loadingProgress) {}

            return

        }

        // An option with neither a colour nor an image URL leaves all three preview views
        // invisible.
        Log.e(getScreenName(), "updatePreview: Option has no image URL and is not a color option. This should not happen.")

    }

}
