/*
 * Runs the profile-editing dialog in which the user picks, creates, edits and deletes UI themes,
 * on top of the shared customization dialog. loadOptions fetches the profile and rebuilds the
 * option list: a title, the built-in default option, a notice or heading chosen by hasVrcPlus, the
 * user's own themes and, with hasVrcPlus, an add button. It then hands the index of the current
 * theme to finalizeOptions. Choosing an option writes its id into viewModel.pendingUpdate and
 * pushes its colors to viewModel.theme, while updatePreview tints the preview swatches. A newly
 * created theme's id waits in pendingThemeId until the next logOptionCount call, which selects
 * that theme and opens it in the color picker.
 */
package com.lannetec.app.ui.sections.userProfile.edit.customizationTypes

import android.widget.Toast
import android.util.Log
import android.view.View
import app.api.ApiClients as LanneTecApiClients
import app.auth.CurrentUserHolder
import app.cosmetics.ProfileManager
import app.databinding.ThemeCustomizationBinding
import callbacks.ResultCallback
import app.files.Logger
import app.files.ToastUtils
import app.files.showConfirmationDialog
import com.lannetec.app.R
import com.lannetec.app.api.data.inventory.Themes
import com.lannetec.app.api.data.users.ThemeUpdate
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter.CustomizationAddButton
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter.CustomizationOption
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter.CustomizationOption.CustomizationOptionType
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter.CustomizationTitle
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter.CustomizationVRCPlus
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationDialog

class UIThemeCustomization(
    modalName: String,
    viewModel: UserProfileViewModel,
    onSelect: (CustomizationOption) -> Unit
) : UserProfileCustomizationDialog(modalName, viewModel, onSelect) {

    /**
     * Set only by a successful create and kept through the reload so logOptionCount can find the
     * new option; it is null whenever no creation is pending.
     */
    private var pendingThemeId: String? = null

    override fun onViewBound() {
        super.onViewBound()

        core.binding?.titleText?.setText(getString(R.string.select_theme))

        val binding = ThemeCustomizationBinding.inflate(layoutInflater)
        // updatePreview casts this back to ThemeCustomizationBinding and returns early if the cast
        // fails, so the preview must be this binding type.
        previewBinding = binding

        loadOptions()
    }

    override fun onAddClicked() {
        super.onAddClicked()

        setLoading(true)

        // The colors are plain six-digit hex with no '#', because updatePreview adds the '#'
        // itself before parsing.
        val themeUpdate = ThemeUpdate(NativeAndroidLayerApplication.getInstance().getAppContext().getString(R.string.new_theme), "6BE4FA", "009599", "A9A9A9")

        Logger.log(ProfileManager.TAG, "Creating theme for current user with name: ${themeUpdate.name}")

        val request = LanneTecApiClients.userApi.createTheme(themeUpdate)
        ProfileManager.trackRequest(request)

        request.enqueue(ResultCallback {
            setLoading(false)

            // A null result means the create failed. Loading has already been cleared,
            // pendingThemeId stays untouched and the list is not reloaded.
            it ?: return@ResultCallback

            // This is set before the reload so the logOptionCount hook that follows can open the
            // new theme for editing.
            pendingThemeId = it.id

            loadOptions()
        })
    }

    override fun onDeleteClicked(optionToDelete: CustomizationOption) {
        super.onDeleteClicked(optionToDelete)

        showConfirmationDialog(
            getString(R.string.profile_theme_delete_theme_title),
            getString(R.string.profile_theme_delete_theme_message),
            getString(R.string.profile_edit_delete),
            negativeText = requireActivity().getString(R.string.btn_cancel),
            positiveAction = {
                setLoading(true)

                val assetId = optionToDelete.id
                Logger.log(ProfileManager.TAG, "Deleting theme with id: $assetId for current user")

                val request = LanneTecApiClients.userApi.deleteTheme(assetId)
                ProfileManager.trackRequest(request)

                // The delete answers with no body, so success is read from the response itself.
                request.enqueue(ResultCallback(1) { success: Boolean, _: Boolean ->
                    if (!success) {
                        // On failure only the spinner is cleared; the selection, the preview and
                        // the list stay as they were.
                        setLoading(false)
                        return@ResultCallback
                    }

                    // Deleting the selected theme resets the pending themeId and the preview to
                    // the default theme.
                    val selectedThemeId = viewModel.pendingUpdate.profile.themeId ?: viewModel.profileData?.profile?.themeId
                    if (selectedThemeId == assetId) {
                        // An empty string is written rather than null so that the pending value
                        // wins the ?: chains that read pendingUpdate first. A null would fall back
                        // to the saved profile's id, which is the deleted theme.
                        viewModel.pendingUpdate.profile.themeId = ""
                        viewModel.updateHasChanges()

                        viewModel.theme.setValue(Themes().getDefault())
                    }

                    ToastUtils.show(Toast.LENGTH_LONG, getString(R.string.profile_theme_theme_deleted))

                    setLoading(false)
                    loadOptions()
                })
            }
        )
    }

    override fun onEditClicked(optionToEdit: CustomizationOption) {
        super.onEditClicked(optionToEdit)

        when (optionToEdit.customizationType) {
            CustomizationOptionType.THEME -> {
                // If a picker with this tag is already showing, repeated edit clicks return here
                // instead of stacking a second dialog.
                if (parentFragmentManager.findFragmentByTag("UIThemeCustomizationColorPickerDialog") != null)
                    return

                val theme = optionToEdit.theme
                // An option with no theme attached has nothing to edit, so no picker opens.
                if (theme == null)
                    return

                // On save, the updated theme becomes the pending selection and the preview, and
                // the matching option in the current list takes the new data. If no option
                // matches, nothing is patched and no reload happens.
                UIThemeCustomizationColorPickerDialog(
                    theme = theme,
                    onSaved = { updatedTheme ->
                        val profile = viewModel.pendingUpdate.profile
                        profile.themeId = updatedTheme.id

                        viewModel.updateHasChanges()
                        viewModel.theme.setValue(updatedTheme)

                        getAllOptions()
                            .filterIsInstance<CustomizationOption>()
                            .find { it.id == updatedTheme.id }
                            ?.let {
                                val option = it
                                with(option) {
                                    this.theme = updatedTheme
                                    this.name = updatedTheme.name
                                }
                                loadOptions()
                            }
                    },
                    onDeleted = {
                        onDeleteClicked(optionToEdit)
                    }
                ).show(parentFragmentManager, "UIThemeCustomizationColorPickerDialog")
            }
            else -> Log.w(getScreenName(), "Unknown customization type for editing: ${optionToEdit.customizationType}", null)
        }
    }

    override fun onOptionSelected(option: CustomizationOption) {
        // "default", an empty string and an unset id all count as the default theme. For example,
        // a saved "default" and a chosen default option both map to "", so no change is recorded.
        // Choosing "t1" instead differs from "", so "t1" is written and the change flag is
        // updated.
        val oldThemeId = viewModel.pendingUpdate.profile.themeId ?: viewModel.profileData?.profile?.themeId ?: ""
        val oldTheme = if (oldThemeId == "default") null else oldThemeId

        val newThemeId = option.id
        val newTheme = if (newThemeId == "default") null else newThemeId

        if ((newTheme ?: "") != (oldTheme ?: "")) {
            viewModel.pendingUpdate.profile.themeId = newThemeId
            viewModel.updateHasChanges()
        }

        // An option without a theme previews the built-in default theme.
        val theme = option.theme ?: Themes().getDefault()
        viewModel.theme.setValue(theme)

        super.onOptionSelected(option)
    }

    override fun updatePreview(option: CustomizationOption) {
        super.updatePreview(option)

        // Showing the preview root happens before the theme check, so an option with no theme
        // leaves the preview visible with its previous tints.
        val bindingPreview = previewBinding as? ThemeCustomizationBinding ?: return

        bindingPreview.root.visibility = View.VISIBLE

        val theme = option.theme ?: return
        val iconColor = "#" + theme.iconColor
        val buttonColor = "#" + theme.buttonColor
        val subtextColor = "#" + theme.subtextColor

        // Color.parseColor throws IllegalArgumentException for a string it can't read, so each
        // stored color must become a valid color once '#' is added.
        bindingPreview.iconView.backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor(iconColor))
        bindingPreview.buttonView.backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor(buttonColor))
        bindingPreview.subtextView.backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor(subtextColor))
    }

    override fun loadOptions() {
        super.loadOptions()

        val currentUser = CurrentUserHolder.currentUser ?: return
        // Without a signed-in user or an id, no profile is fetched and the list keeps whatever the
        // base loadOptions left.
        val userId = currentUser.id ?: return

        ProfileManager.fetchProfile(
            callback = { profile ->
                val themes = profile?.themes

                val currentTheme =
                    viewModel.pendingUpdate.profile.themeId
                    ?: viewModel.profileData?.profile?.themeId
                    ?: ""

                getAllOptions()
                    .add(CustomizationTitle(getString(R.string.profile_theme_primary_title)))

                getAllOptions()
                    .add(
                        CustomizationOption(
                            id = "default",
                            name = getString(R.string.theme),
                            theme = Themes().getDefault(),
                            customizationType = CustomizationOptionType.THEME
                        )
                    )

                val themeOptions = themes?.map { theme ->
                    CustomizationOption(
                        id = theme.id,
                        name = theme.name,
                        theme = theme,
                        canDelete = hasVrcPlus,
                        canEdit = hasVrcPlus,
                        customizationType = CustomizationOptionType.THEME
                    )
                }

                if (!hasVrcPlus) {
                    // Users without VRC+ still see their existing themes, but those options have
                    // canEdit and canDelete set to false. The notice differs depending on whether
                    // they already own any themes.
                    val string = if (themeOptions?.isNotEmpty() == true) R.string.profile_theme_locked_message else R.string.profile_theme_unlock_with_vrc_plus

                    getAllOptions()
                        .add(CustomizationVRCPlus(getString(string)))
                } else {
                    getAllOptions()
                        .add(CustomizationTitle(getString(R.string.profile_edit_vrc_plus_exclusive)))
                }

                getAllOptions()
                    .addAll(themeOptions ?: emptyList())

                if (hasVrcPlus) {
                    // Only VRC+ users get the button that leads to onAddClicked.
                    getAllOptions()
                        .add(CustomizationAddButton(true))
                }

                /* Select the current theme, falling back to the default option */
                var newTheme = getAllOptions()
                    .indexOfFirst {
                        // If the current id matches no option, the default option is selected
                        // instead.
                        it is CustomizationOption
                                && it.id == currentTheme
                    }

                if (newTheme == -1) {
                    // For example, after the selected theme is deleted, currentTheme is "" and no
                    // option has that id, so the index falls back to the default option. That
                    // option was added above, so finalizeOptions receives a real index.
                    newTheme = getAllOptions()
                        .indexOfFirst {
                            it is CustomizationOption
                                    && it.id == "default"
                        }
                }

                finalizeOptions(newTheme)
            },
            userId = userId
        )
    }

    /**
     * This extends the base hook and does extra work only while a newly created theme is waiting
     * to be opened.
     */
    override fun logOptionCount() {
        super.logOptionCount()

        pendingThemeId ?: return

        /* Open the new theme for editing */
        val index = getAllOptions()
            .indexOfFirst { it is CustomizationOption && it.id == pendingThemeId }

        if (index != -1) {
            val option = getAllOptions()[index] as CustomizationOption
            // The theme is selected first so that the pending update and the preview already use
            // it when its color picker opens.
            onOptionSelected(option)
            onEditClicked(option)
        }

        // This is cleared even if the new option was not found, so later reloads after edits or
        // deletes never reopen the picker on their own.
        pendingThemeId = null
    }

    companion object
}
