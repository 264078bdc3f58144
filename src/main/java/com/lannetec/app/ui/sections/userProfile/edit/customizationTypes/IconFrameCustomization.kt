/*
 * Customization dialog page for choosing an icon frame: it shows an avatar preview, lists
 * icon-frame cosmetics and records the pick in the view model's pending profile update.
 * onViewBound inflates the preview, loads the avatar image and then calls loadOptions, which
 * appends a title and the ICON_FRAME decorations with the current choice marked. Selecting a
 * saveable option writes its id to pendingUpdate only when it differs from the current frame, then
 * flags changes. updatePreview redraws the name, the lock or acquired subtitle and the frame
 * image, and does nothing until onViewBound has set previewBinding.
 */
package com.lannetec.app.ui.sections.userProfile.edit.customizationTypes

import android.view.View
import app.auth.CurrentUserHolder
import app.databinding.AvatarStatusBinding
import app.inventory.CosmeticManager
import com.lannetec.app.R
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationDialog
import java.text.MessageFormat

class IconFrameCustomization(
    modalName: String,
    viewModel: UserProfileViewModel,
    onSelect: (UserProfileCustomizationAdapter.CustomizationOption) -> Unit
) : UserProfileCustomizationDialog(
    modalName = modalName,
    viewModel = viewModel,
    onSelect = onSelect
) {
    // region Lifecycle
    override fun onViewBound() {
        super.onViewBound()

        // Set subtitle
        core.binding?.titleText?.setText(getString(R.string.inventory_icon_frame))

        // Setup preview
        previewBinding = AvatarStatusBinding.inflate(layoutInflater)
        val previewBinding = previewBinding as AvatarStatusBinding
        // Avatar source order: the pending icon, then the saved profile icon, then the signed-in
        // user's picture. ifEmpty turns an empty saved icon into null so the last fallback still
        // applies, e.g. pending "" and saved "" yields profilePic.
        val pendingIconFrame = viewModel.pendingUpdate.profile.userIcon
        val icon = when {
            pendingIconFrame.isNullOrEmpty() -> {
                viewModel.profileData?.profile?.userIcon?.ifEmpty { null }
                    ?: CurrentUserHolder.currentUser?.profilePic
            }
            else -> {
                viewModel.pendingUpdate.profile.userIcon
            }
        }

        val loadingIndicator = previewBinding.loadingBar
        // With nothing to load, the loader is hidden here, since no image callback would ever hide
        // it.
        if (icon.isNullOrEmpty()) {
            loadingIndicator.visibility = View.GONE
        } else {
            val imageView = previewBinding.avatarImage
            imageView.loadImage(icon, loadingIndicator) { }
        }

        // Load options
        loadOptions()
    }
    // endregion

    // region Options
    override fun loadOptions() {
        super.loadOptions()

        // Title
        getAllOptions().add(
            UserProfileCustomizationAdapter.CustomizationTitle(
                getString(R.string.profile_customization_icon_frame_primary_title)
            )
        )

        // Decoration
        val currentDecoration = viewModel.pendingUpdate.profile.iconFrame
            ?: viewModel.profileData?.profile?.iconFrame
        // The pending frame wins over the saved one, so a choice made earlier in this session
        // stays marked when the list is rebuilt.
        loadDecorations(CosmeticManager.CosmeticType.ICON_FRAME, currentDecoration)
    }

    override fun onOptionSelected(option: UserProfileCustomizationAdapter.CustomizationOption) {
        // Locked options still reach super below but never touch pendingUpdate.
        if (option.canSave) {
            // Icon Frame
            val currentIconFrame = viewModel.pendingUpdate.profile.iconFrame
                ?: viewModel.profileData?.profile?.iconFrame
                ?: ""
            // An empty optionId means no frame and is stored as "". For example, current "f1" with
            // id "" compares "" to "f1", so the frame is cleared and updateHasChanges runs. A
            // pending "" is not null, so it stops the fallback to the saved frame.
            var newIconFrame: String? = null
            if (option.optionId.isNotEmpty()) {
                newIconFrame = option.optionId
            }

            if (!(newIconFrame
                    ?: "").equals(currentIconFrame)
            ) {
                viewModel.pendingUpdate.profile.iconFrame = newIconFrame ?: ""
                viewModel.updateHasChanges()
            }
        }

        super.onOptionSelected(option)
    }

    override fun updatePreview(option: UserProfileCustomizationAdapter.CustomizationOption) {
        super.updatePreview(option)

        // The cast yields null, and the method returns, when onViewBound has not yet set a preview
        // of this type.
        val previewBinding = previewBinding as? AvatarStatusBinding ?: return

        // Preview container
        if (option.optionId.isEmpty()) {
            // INVISIBLE rather than GONE keeps the preview's space, so the dialog does not resize
            // while moving between options.
            previewBinding.layout.visibility = View.INVISIBLE
        } else {
            previewBinding.layout.visibility = View.VISIBLE
        }

        // Labels
        previewBinding.statusText.text = option.name

        // Compute subtitle text
        val subtitle = when {
            // Premium item
            option.showVRCPlusPill && !option.canSave -> {
                getString(R.string.profile_customization_vrc_plus_required)
            }

            // Shop item
            option.showShopLockIcon && !option.canSave -> {
                getString(R.string.emote_purchased)
            }

            // Acquired subtitle
            option.acquiredOn != null -> {
                MessageFormat.format(
                    requireActivity().getString(R.string.profile_customization_decorations_acquired_on),
                    option.acquiredOn
                )
            }

            else -> ""
        }
        // Subtitle precedence: the premium lock is checked before the shop lock, and both apply
        // only when the option cannot be saved. Otherwise an acquired date is filled into the
        // resource pattern by MessageFormat, and if there is none the subtitle is blank.
        previewBinding.titleText.text = subtitle

        // Image
        previewBinding.loadingBar.visibility = View.VISIBLE
        // The loader made visible just above is hidden only by this callback.
        setDecorationPreview(option, previewBinding.imageView) {
            previewBinding.loadingBar.visibility = View.GONE
        }
    }
    //endregion

    companion object
}
