/*
 * Builds the profile-icon picker on top of UserProfileCustomizationDialog. Once the view is bound,
 * it sets the title and back button, inflates an avatar preview and loads the options. Loading
 * fetches files tagged "icon" and fills allOptions in this order: a title, an avatar-thumbnail
 * entry, camera images, an optional lock notice and user images. It then picks a default position
 * from the pending or saved iconType and passes it to finalizeOptions. Selecting an option writes
 * its URL into viewModel.pendingUpdate.profile.userIcon, and deleting an option first asks for
 * confirmation.
 */
package com.lannetec.app.ui.sections.userProfile.edit.customizationTypes

import app.files.extractFileId
import app.files.getFilesByTag
import app.files.getLatestFileDetails
import app.files.Logger
import app.files.showConfirmationDialog
import app.databinding.AvatarLoadingBinding

import android.view.View

import com.lannetec.app.R
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter.CustomizationOption
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter.CustomizationOption.CustomizationOptionType
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter.CustomizationTitle
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter.CustomizationVRCPlus
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationDialog

class ProfileIconCustomization(modalName: String, viewModel: UserProfileViewModel, private val onIconSelect: (CustomizationOption?) -> Unit) :
    UserProfileCustomizationDialog(modalName, viewModel, onIconSelect) {
    override fun onViewBound() {
        super.onViewBound()

        core.binding?.titleText?.text = getString(R.string.Profile_desc_23)
        // The back button is shown only when hasVrcPlus is true. Clicking it passes null to
        // onIconSelect, the same callback the base dialog receives.
        core.binding?.backButton?.visibility = if (hasVrcPlus) View.VISIBLE else View.GONE
        core.binding?.backButton?.setOnClickListener {
            onIconSelect(null)
        }

        // updatePreview casts previewBinding to AvatarLoadingBinding and returns without loading
        // anything if that cast fails.
        previewBinding = AvatarLoadingBinding.inflate(layoutInflater)
        loadOptions()
    }

    override fun onDeleteClicked(optionToDelete: CustomizationOption) {
        super.onDeleteClicked(optionToDelete)
        // Deleting the chosen icon clears the pending icon to an empty URL, the same value the
        // avatar thumbnail option uses. The image itself is only deleted after confirmation.
        showConfirmationDialog(
            getString(R.string.profile_icon_delete_icon_title),
            getString(R.string.profile_icon_delete_icon_message), getString(R.string.profile_edit_delete),
            positiveAction = {
                if (optionToDelete.optionId == extractFileId(viewModel.resolveUserIcon())) {
                    // This runs only when the deleted option's id equals the file id extracted
                    // from resolveUserIcon(). Deleting an image that is not the current icon
                    // leaves the pending icon untouched.
                    viewModel.pendingUpdate.profile.userIcon = ""
                    viewModel.updateHasChanges()
                }

                deleteOptionImage(this, optionToDelete)
            }, negativeText = requireActivity().getString(R.string.general_cancel)
        )
    }

    override fun onOptionSelected(option: CustomizationOption) {
        // The avatar-thumbnail option and an option with a null imageUrl both map to "". For
        // example, a camera option whose imageUrl is X yields X.
        val newImageUrl = if (option.typeKey == "avatarThumbnail") "" else option.imageUrl ?: ""
        // The pending value wins even when it is "", because only null falls through to the saved
        // profile. Picking the avatar thumbnail twice therefore records no second change.
        val currentIcon = viewModel.pendingUpdate.profile.userIcon ?: viewModel.profileData?.profile?.userIcon ?: ""

        // Check if the icon has changed
        if (newImageUrl != currentIcon) {
            // Only userIcon is written here. iconType in pendingUpdate is left as it was.
            viewModel.pendingUpdate.profile.userIcon = newImageUrl
            viewModel.updateHasChanges()
        }

        // The base handling runs after pendingUpdate has already been modified.
        super.onOptionSelected(option)
    }


    override fun loadOptions() {
        super.loadOptions()
        // All option building happens inside this callback, which receives the files for the tag
        // "icon". finalizeOptions is called only from here, after super.loadOptions() has run.
        getFilesByTag(
            { files ->
                allOptions.add(CustomizationTitle(getString(R.string.profile_icon_primary_title)))
                // Despite its name, this holds the file id extracted from the resolved icon, not a
                // URL. Camera entries are matched against it later.
                val currentAvatarThumbnailUrl = extractFileId(viewModel.resolveUserIcon())
                Logger.debug(
                    getScreenName(),
                    "loadOptions: Current icon URL is " + viewModel.resolveUserIcon() + ", extracted file ID is " + currentAvatarThumbnailUrl
                )

                // Add the default avatar thumbnail option as the first item
                allOptions.add(
                    CustomizationOption(
                        "",
                        imageUrl = (viewModel.profileData?.user?.currentAvatarThumbnailImageUrl)
                            ?: viewModel.profileData?.user?.currentAvatarImageUrl,
                        customizationType = CustomizationOptionType.IMAGE,
                        useCircleMask = true,
                        typeKey = "avatarThumbnail"
                    )
                )

                // A file counts as a camera image if its name contains "_camera_user_icon" or its
                // tags contain "cameraIcon".
                val cameraImages = files.filter { file ->
                    file.name.contains("_camera_user_icon") || file.tags.contains("cameraIcon")
                }

                // This filter is the exact negation of the camera filter, so each file lands in
                // exactly one of the two lists.
                val userImages = files.filter { file ->
                    !file.name.contains("_camera_user_icon") && !file.tags.contains("cameraIcon")
                }

                // Add each camera option
                cameraImages.forEach { file ->
                    val latestFile = getLatestFileDetails(file)
                    // This match only logs a message. The selected position is decided after all
                    // options are added.
                    if (file.id == currentAvatarThumbnailUrl) {
                        Logger.debug(
                            getScreenName(),
                            "loadOptions: Marking camera file with ID " + file.id + " as the default selected option"
                        )
                    }
                    // Camera options are always selectable and deletable, and never editable or
                    // locked, whatever hasVrcPlus is.
                    allOptions.add(
                        CustomizationOption(
                            file.id,
                            imageUrl = latestFile.url,
                            canSelect = true,
                            canEdit = false,
                            showVRCPlusLockIcon = false,
                            canDelete = true,
                            customizationType = CustomizationOptionType.IMAGE,
                            useCircleMask = true,
                            typeKey = "cameraIcon"
                        )
                    )
                }

                // The notice text depends on whether the user has any uploaded images that will
                // appear below it as locked.
                if (!hasVrcPlus) {
                    // Add the VRC+ required text if the user does not have VRC+
                    allOptions.add(
                        CustomizationVRCPlus(
                            if (userImages.isNotEmpty()) getString(R.string.profile_icon_locked_message)
                            else getString(R.string.profile_icon_unlock_with_vrc_plus)
                        )
                    )
                }

                // Add each user image option
                userImages.forEach { file ->
                    val latestFile = getLatestFileDetails(file)
                    if (file.id == currentAvatarThumbnailUrl) {
                        Logger.debug(
                            getScreenName(),
                            "loadOptions: Marking file with ID " + file.id + " as the default selected option"
                        )
                    }
                    // Without hasVrcPlus, user images are listed with a lock icon but cannot be
                    // selected, edited or deleted.
                    allOptions.add(
                        CustomizationOption(
                            file.id,
                            imageUrl = latestFile.url,
                            canSelect = hasVrcPlus,
                            canEdit = hasVrcPlus,
                            showVRCPlusLockIcon = !hasVrcPlus,
                            canDelete = hasVrcPlus,
                            customizationType = CustomizationOptionType.IMAGE,
                            useCircleMask = true,
                            typeKey = "customIcon"
                        )
                    )
                }

                // Calculate default selected position
                var defaultSelectedPosition = -1
                // The pending iconType is used first, then the saved one. A null value skips the
                // lookup entirely and goes straight to the fallback.
                val iconType = viewModel.pendingUpdate.profile.iconType ?: viewModel.profileData?.profile?.iconType

                // Look up the option matching the current icon type
                if (iconType != null) {
                    when (iconType) {
                        "avatarThumbnail" -> {
                            for (i in allOptions.indices) {
                                val item = allOptions[i]
                                if (item is CustomizationOption && item.typeKey == "avatarThumbnail") {
                                    defaultSelectedPosition = i
                                    break
                                }
                            }
                        }
                        "cameraIcon" -> {
                            for (i in allOptions.indices) {
                                val item = allOptions[i]
                                // A camera entry is chosen only if its id matches the file id of
                                // the currently resolved icon, so a stale camera iconType finds
                                // nothing.
                                if (item is CustomizationOption && item.typeKey == "cameraIcon" && item.optionId == currentAvatarThumbnailUrl) {
                                    defaultSelectedPosition = i
                                    break
                                }
                            }
                        }
                        "customIcon" -> {
                            for (i in allOptions.indices) {
                                val item = allOptions[i]
                                // The file id is extracted again on every iteration, but it yields
                                // the same value as currentAvatarThumbnailUrl.
                                if (item is CustomizationOption &&
                                    item.typeKey == "customIcon" &&
                                    item.optionId == extractFileId(viewModel.resolveUserIcon())
                                ) {
                                    defaultSelectedPosition = i
                                    break
                                }
                            }
                        }
                    }
                }
                // This also covers an unrecognised iconType. The avatar-thumbnail entry is always
                // added right after the title, so the fallback resolves to index 1.
                if (defaultSelectedPosition == -1) {
                    // Fallback to avatar thumbnail if nothing matched
                    for (i in allOptions.indices) {
                        val item = allOptions[i]
                        if (item is CustomizationOption && item.typeKey == "avatarThumbnail") {
                            defaultSelectedPosition = i
                            break
                        }
                    }
                }

                // Position of the first user image: after the title, the avatar thumbnail,
                // the camera images and the VRC+ notice
                val addImagePosition = 1 + cameraImages.size + 1 + (if (!hasVrcPlus) 1 else 0)
                
                // If there is a selected custom icon, move it to the first user image position
                if (iconType == "customIcon") {
                    // Worked example: with 2 camera images and hasVrcPlus false, addImagePosition
                    // is 1 + 2 + 1 + 1 = 5. That gives the title at 0, the thumbnail at 1, the
                    // cameras at 2 and 3, the notice at 4 and the first user image at 5. getOrNull
                    // guards the index, and the typeKey check skips the move when the fallback
                    // picked the thumbnail. Because the selected entry sits at or after
                    // addImagePosition, removing it does not shift that target index before the
                    // insert.
                    val selectedItem = allOptions.getOrNull(defaultSelectedPosition)
                    if (selectedItem is CustomizationOption && selectedItem.typeKey == "customIcon") {
                        allOptions.removeAt(defaultSelectedPosition)
                        allOptions.add(addImagePosition, selectedItem)
                        defaultSelectedPosition = addImagePosition
                    }
                }

                // finalize the options list with the default selected position
                finalizeOptions(defaultSelectedPosition)
            }, "icon")
    }

    override fun updatePreview(option: CustomizationOption) {
        super.updatePreview(option)

        // cast the preview binding
        val binding = previewBinding as? AvatarLoadingBinding ?: return

        // extract the avatar image and progress bar
        val avatarImage = binding.avatarImage
        // The progress bar is passed to loadImage alongside the URL, and the completion callback
        // is empty, so nothing happens after loading finishes.
        val progressBar = binding.progressBar

        // load the option's image into the preview
        avatarImage.loadImage(option.imageUrl, progressBar) { }
    }

    companion object
}
