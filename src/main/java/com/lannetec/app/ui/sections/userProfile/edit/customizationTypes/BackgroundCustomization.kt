/*
 * Builds and handles the background section of a profile customization dialog, where the user
 * picks a default background, an editable two-color gradient, or an image texture. onViewBound
 * resolves the gradient colors into gradientTop/gradientBottom and only then calls loadOptions,
 * which reads those fields when building the list. Selections write backgroundType and
 * backgroundTextureId into viewModel.pendingUpdate, and a pending value always wins over the saved
 * profile value. Editing the gradient opens a color picker whose result updates the pending colors
 * and the cached fields, then rebuilds the list.
 */
package com.lannetec.app.ui.sections.userProfile.edit.customizationTypes

import android.util.Log
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import app.auth.CurrentUserHolder
import com.lannetec.app.api.data.inventory.Background
import com.lannetec.app.api.data.inventory.Backgrounds
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter.CustomizationOption
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter.CustomizationOption.CustomizationOptionType
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationDialog

class BackgroundCustomization(modalName: String, viewModel: UserProfileViewModel, onSelect: (CustomizationOption) -> Unit) : UserProfileCustomizationDialog(modalName, viewModel, onSelect) {
    /**
     * Both fields are lateinit, so loadOptions must not run before onViewBound assigns them, or
     * reading them throws UninitializedPropertyAccessException.
     */
    private lateinit var gradientTop: String
    private lateinit var gradientBottom: String

    override fun onViewBound() {
        super.onViewBound()

        val binding = core.binding
        binding?.titleText?.text = getString(2131952436)
        // Get the appropriate data for gradient color
        this.gradientTop = viewModel.pendingUpdate.profile.backgroundGradientTop ?: (viewModel.profileData?.profile?.backgroundGradientTop ?: "")
        // The elvis chain only replaces null, so an empty string stored in the profile is caught
        // by the isEmpty checks below instead.
        this.gradientBottom = viewModel.pendingUpdate.profile.backgroundGradientBottom ?: (viewModel.profileData?.profile?.backgroundGradientBottom ?: "")

        // Get the params to render if undefined
        if (gradientTop.isEmpty()) {
            NativeAndroidLayerApplication.getInstance().getMainActivity()
            // Example: with no pending or saved top color and no config value, gradientTop becomes
            // "000000".
            gradientTop = MainActivity.config?.backgroundGradientTop ?: "000000"
        }

        if (gradientBottom.isEmpty()) {
            NativeAndroidLayerApplication.getInstance().getMainActivity()
            gradientBottom = MainActivity.config?.backgroundGradientBottom ?: "000000"
        }

        binding?.emptyLayout?.visibility = View.GONE

        loadOptions()
    }

    override fun onEditClicked(optionToEdit: CustomizationOption) {
        super.onEditClicked(optionToEdit)
        when (optionToEdit.customizationType) {
            CustomizationOptionType.GRADIENT -> {
                // If gradient customization was clicked, render the color picker dialog

                // Prevent overlapping color pickers
                if (parentFragmentManager.findFragmentByTag("BackgroundCustomizationColorPickerDialog") != null) return

                // The picker gets the current colors, which after an earlier edit are its own
                // returned values.
                BackgroundCustomizationColorPickerDialog(gradientTop, gradientBottom) { top, bottom ->
                    viewModel.pendingUpdate.profile.backgroundGradientTop = top.removePrefix("#")
                    // Stored values have any leading "#" stripped, while the cached fields below
                    // keep the picker's strings as returned.
                    viewModel.pendingUpdate.profile.backgroundGradientBottom = bottom.removePrefix("#")
                    // Recomputes the dirty state after the pending gradient colors are written.
                    viewModel.updateHasChanges()

                    gradientTop = top
                    gradientBottom = bottom

                    // Rebuilding the list makes the gradient option show the newly picked colors.
                    loadOptions()
                }.show(parentFragmentManager, "BackgroundCustomizationColorPickerDialog")
            }
            else -> {
                // Only GRADIENT options are editable here; any other type is logged and ignored.
                Log.w(getScreenName(), "handleOptionEdit: Edit attempted on unsupported customization type ${optionToEdit.customizationType}", null)
            }
        }
    }

    override fun onOptionSelected(option: CustomizationOption) {
        // The current state is the pending value if set, else the saved profile value, so a
        // selection is compared with what the user already chose in this session.
        val backgroundType = viewModel.pendingUpdate.profile.backgroundType ?: viewModel.profileData?.profile?.backgroundType
        val backgroundTextureId = viewModel.pendingUpdate.profile.backgroundTextureId ?: viewModel.profileData?.profile?.backgroundTextureId

        when (option.customizationType) {
            CustomizationOptionType.NONE -> {
                // Re-selecting the current type writes nothing, so updateHasChanges is not called
                // for a no-op.
                if (backgroundType != "default") {
                    viewModel.pendingUpdate.profile.backgroundType = "default"
                    viewModel.pendingUpdate.profile.backgroundTextureId = null
                    viewModel.updateHasChanges()
                }
            }
            CustomizationOptionType.GRADIENT -> {
                if (backgroundType != "gradient") {
                    viewModel.pendingUpdate.profile.backgroundType = "gradient"
                    viewModel.pendingUpdate.profile.backgroundTextureId = null
                    viewModel.updateHasChanges()
                }
            }
            CustomizationOptionType.IMAGE -> {
                // A texture counts as selected only if both the type is "texture" and the id
                // matches, so switching between two textures still writes the new id.
                val isAlreadySelected = backgroundType == "texture" && backgroundTextureId == option.optionId
                if (!isAlreadySelected) {
                    viewModel.pendingUpdate.profile.backgroundType = "texture"
                    viewModel.pendingUpdate.profile.backgroundTextureId = option.optionId
                    viewModel.updateHasChanges()
                }
            }
            else -> {
                Log.w(getScreenName(), "handleOptionSelection: Selection attempted on unsupported customization type ${option.customizationType}", null)
            }
        }

        // The base handler runs after the pending update is written, so it sees the new selection.
        super.onOptionSelected(option)
    }

    override fun loadOptions() {
        super.loadOptions()

        // Without a current user id, the list keeps only what super.loadOptions produced, and
        // finalizeOptions is not called.
        if (CurrentUserHolder.user?.id != null) {
            // Add the customization options
            allOptions.add(UserProfileCustomizationAdapter.CustomizationTitle(getString(2131952437)))
            // The "default" option carries an empty id, so it is found by typeKey, not by id, when
            // the selection is restored below.
            allOptions.add(CustomizationOption(
                id = "",
                customizationType = CustomizationOptionType.NONE,
                name = getString(2131952514),
                typeKey = "default"
            ))
            allOptions.add(CustomizationOption(
                id = "gradient",
                customizationType = CustomizationOptionType.GRADIENT,
                typeKey = "gradient",
                name = getString(2131952435),
                gradientStart = gradientTop,
                gradientEnd = gradientBottom,
                canEdit = true
            ))
            // Backgrounds without isVrcPlus are listed first, all selectable.
            val allBackgrounds = Backgrounds().getAllBackgrounds()
            allBackgrounds.filter { !it.isVrcPlus }.forEach { background: Background ->
                allOptions.add(CustomizationOption(
                    id = background.id,
                    customizationType = CustomizationOptionType.IMAGE,
                    typeKey = "texture",
                    name = requireActivity().getString(background.backgroundName.localizationKey),
                    drawable = AppCompatResources.getDrawable(requireActivity(), background.thumbnail)
                ))
            }

            // Between the two groups goes an upsell entry when hasVrcPlus is false, or a plain
            // title when it is true.
            if (!this.hasVrcPlus) {
                allOptions.add(UserProfileCustomizationAdapter.CustomizationVRCPlus(getString(2131952465)))
            } else {
                allOptions.add(UserProfileCustomizationAdapter.CustomizationTitle(getString(2131952527)))
            }

            // These entries always show the lock icon, and canSelect follows hasVrcPlus, so they
            // are visible but not selectable without it.
            allBackgrounds.filter { background: Background -> background.isVrcPlus }.forEach { background: Background ->
                allOptions.add(CustomizationOption(
                    id = background.id,
                    customizationType = CustomizationOptionType.IMAGE,
                    typeKey = "texture",
                    name = requireActivity().getString(background.backgroundName.localizationKey),
                    drawable = AppCompatResources.getDrawable(requireActivity(), background.thumbnail),
                    canSelect = this.hasVrcPlus,
                    showVRCPlusLockIcon = true
                ))
            }

            // The selection to highlight is resolved the same way as in onOptionSelected: the
            // pending value first, then the saved profile.
            val typeKey = viewModel.pendingUpdate.profile.backgroundType ?: viewModel.profileData?.profile?.backgroundType
            val value = viewModel.pendingUpdate.profile.backgroundTextureId ?: viewModel.profileData?.profile?.backgroundTextureId
            // Example: typeKey "texture" with a textureId equal to an image option's optionId
            // yields that option's index; an unknown typeKey, or a texture id with no matching
            // option, yields -1.
            finalizeOptions(when (typeKey) {
                "gradient" -> allOptions.indexOfFirst { it is CustomizationOption && it.typeKey == "gradient" }
                "default" -> allOptions.indexOfFirst { it is CustomizationOption && it.typeKey == "default" }
                "texture" -> allOptions.indexOfFirst { it is CustomizationOption && it.typeKey == "texture" && it.optionId == value }
                else -> -1
            })
        }
    }

    /**
     * Adds nothing beyond the base preview.
     */
    override fun updatePreview(option: CustomizationOption) {
        super.updatePreview(option)
    }

    companion object
}
