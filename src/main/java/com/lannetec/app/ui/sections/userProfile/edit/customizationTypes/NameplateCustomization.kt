/*
 * Customization dialog page for choosing a nameplate effect: it previews a friends-list card
 * showing the user's name, avatar and status, and records the pick in the view model's pending
 * profile update. onViewBound wraps the card in an empty-state preview, fills it from profileData
 * and then calls loadOptions, which appends a title and the NAMEPLATE_EFFECT decorations with the
 * current choice marked. Selecting a saveable option writes its id only when it differs, then
 * flags changes. updatePreview changes the labels, the gradient background and the decoration
 * image. It reads nameplateBinding, so it relies on onViewBound having run first.
 */
package com.lannetec.app.ui.sections.userProfile.edit.customizationTypes

import android.graphics.drawable.GradientDrawable
import android.view.View
import app.auth.CurrentUserHolder
import app.cosmetics.UserStatusDialog
import app.databinding.EmptyStateBinding
import app.databinding.FriendsListCardBinding
import indices.ClientLaunchTypeIndex
import app.init.PlatformEntry
import app.launch.UserState
import app.helpers.ImageHelpers
import app.inventory.CosmeticManager
import com.lannetec.app.R
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationDialog
import java.text.MessageFormat

class NameplateCustomization(
    modalName: String,
    viewModel: UserProfileViewModel,
    onSelect: (UserProfileCustomizationAdapter.CustomizationOption) -> Unit
) : UserProfileCustomizationDialog(
    modalName = modalName,
    viewModel = viewModel,
    onSelect = onSelect
) {
    // region Variables
    lateinit var nameplateBinding: FriendsListCardBinding
    // endregion

    // region Lifecycle
    override fun onViewBound() {
        super.onViewBound()

        // Set subtitle
        core.binding?.titleText?.setText(getString(R.string.inventory_nameplate_effect))

        // Setup preview
        previewBinding = EmptyStateBinding.inflate(layoutInflater)
        // attachToParent is false, so the card gets frameLayout's layout params without being
        // attached; it is then added explicitly on the next line.
        nameplateBinding = FriendsListCardBinding.inflate(
            layoutInflater,
            (previewBinding as EmptyStateBinding).frameLayout,
            false
        )
        (previewBinding as EmptyStateBinding).frameLayout.addView(nameplateBinding.root)
        // The avatar comes from the same fallback chain as elsewhere: the pending icon, then a
        // non-empty saved icon, then the signed-in user's picture.
        nameplateBinding.nameText.text = viewModel.profileData?.user?.displayName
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

        val loadingIndicator = nameplateBinding.avatarLoading
        if (icon.isNullOrEmpty()) {
            loadingIndicator.visibility = View.GONE
        } else {
            val imageView = nameplateBinding.avatar
            imageView.loadImage(icon, loadingIndicator) { }
        }

        // Status
        val status = viewModel.profileData?.profile?.state
        // Each index from indicesFor(4) is used minus one into UserState.values(), so the indices
        // are treated as one-based. The first index whose status text matches the profile state,
        // ignoring case, is kept; with no match or a null state the result is 0.
        val statusIndex =
            ClientLaunchTypeIndex.indicesFor(4).find {
                val statusText = UserState.values()[it - 1].getStatusText()
                statusText.equals(status, true)
            } ?: 0

        val platform = viewModel.profileData?.user?.platform
        // The same one-based lookup is done against PlatformEntry, matching the platform name
        // without regard to case and falling back to 0.
        val platformIndex =
            ClientLaunchTypeIndex.indicesFor(8).find {
                val platformName = PlatformEntry.values()[it - 1].getPlatformName()
                platformName.equals(platform, true)
            } ?: 0

        val userStatus = viewModel.profileData?.profile?.status
        // This is null when no Status value matches, ignoring case, and is passed on to
        // applyStatus as null.
        val userStatusCast = UserStatusDialog.Status.values().find {
            it.value.equals(userStatus, true)
        }

        UserStatusDialog.applyStatus(
            statusIndex,
            platformIndex,
            userStatusCast,
            viewModel.profileData?.profile?.statusDescription,
            nameplateBinding.statusIcon,
            nameplateBinding.statusText
        )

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
                getString(R.string.profile_customization_nameplate_primary_title)
            )
        )

        // Nameplate
        val currentNameplate = viewModel.pendingUpdate.profile.nameplateEffect
            ?: viewModel.profileData?.profile?.nameplateEffect
        // The pending effect takes priority, so the current selection survives rebuilding the
        // list.
        loadDecorations(CosmeticManager.CosmeticType.NAMEPLATE_EFFECT, currentNameplate)
    }

    override fun onOptionSelected(option: UserProfileCustomizationAdapter.CustomizationOption) {
        if (option.canSave) {
            // Nameplate
            val currentNameplate = viewModel.pendingUpdate.profile.nameplateEffect
                ?: viewModel.profileData?.profile?.nameplateEffect
                ?: ""
            // An empty optionId clears the effect and is stored as "". For example, current "glow"
            // with id "" differs, so nameplateEffect becomes "" and updateHasChanges runs. Picking
            // "glow" again changes nothing.
            var newNameplate: String? = null
            if (option.optionId.isNotEmpty()) {
                newNameplate = option.optionId
            }

            if (!(newNameplate
                    ?: "").equals(currentNameplate)
            ) {
                viewModel.pendingUpdate.profile.nameplateEffect = newNameplate ?: ""
                viewModel.updateHasChanges()
            }
        }

        super.onOptionSelected(option)
    }

    override fun updatePreview(option: UserProfileCustomizationAdapter.CustomizationOption) {
        super.updatePreview(option)

        val previewBinding = previewBinding as? EmptyStateBinding ?: return

        // Preview container
        if (option.optionId.isEmpty()) {
            // INVISIBLE keeps the preview's space while no effect is chosen.
            previewBinding.layout.visibility = View.INVISIBLE
        } else {
            previewBinding.layout.visibility = View.VISIBLE
        }

        // Labels
        previewBinding.subtitleText.text = option.name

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
        // Subtitle precedence matches the lock order: premium, then shop, each only when canSave
        // is false; then the acquired date formatted by MessageFormat; otherwise blank.
        previewBinding.titleText.text = subtitle

        // Preview background
        nameplateBinding.avatarLoading.visibility = View.VISIBLE
        // The left-to-right gradient is built only when both colours are present.
        if(option.gradientStart != null && option.gradientEnd != null) {
            val gradient = ImageHelpers.createGradientDrawable(
                option.gradientStart,
                option.gradientEnd,
                GradientDrawable.Orientation.LEFT_RIGHT
            )
            nameplateBinding.nameplateEffect.setImageDrawable(gradient)
        }

        // Preview decoration
        setDecorationPreview(option, nameplateBinding.nameplateImage) {
            // The avatar loader shown before this call is hidden once the decoration image
            // callback fires.
            nameplateBinding.avatarLoading.visibility = View.GONE
        }
    }
    // endregion

    companion object
}
