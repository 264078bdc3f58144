/*
 * Builds the profile editing form that lives inside a parent fragment and shares that parent's
 * UserProfileViewModel. onViewBound adds five customization rows once, then observes the view
 * model's state, theme and background-icon streams. A Success state copies pending edits, or the
 * stored profile values where no edit exists, into the form while isProfileLoaded mutes the
 * listeners. User edits to bio, pronouns, languages, links and the age switch are written into
 * viewModel.pendingUpdate, followed by updateHasChanges. Customization dialogs report picks
 * through callbacks that redraw their row with updateCustomizationRow and report the decoration
 * kind through onDecorationChanged.
 */
package com.lannetec.app.ui.sections.userProfile.edit

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.animation.animateSlideIn
import com.google.android.flexbox.FlexboxLayout
import com.lannetec.app.R
import com.lannetec.app.api.data.inventory.Backgrounds
import com.lannetec.app.api.data.users.Theme
import com.lannetec.app.databinding.BioLinkRowBinding
import app.databinding.CustomizationRowBinding
import com.lannetec.app.databinding.FragmentUserProfileEditBinding
import com.lannetec.app.databinding.LanguageChipBinding
import com.lannetec.app.ui.baseClasses.AppFragment
import com.lannetec.app.ui.sections.userProfile.UserProfileState
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel
import com.lannetec.app.ui.sections.userProfile.edit.customizationTypes.BackgroundCustomization
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter.CustomizationOption.CustomizationOptionType
import com.lannetec.app.ui.sections.userProfile.edit.customizationTypes.IconFrameCustomization
import com.lannetec.app.ui.sections.userProfile.edit.customizationTypes.NameplateCustomization
import com.lannetec.app.ui.sections.userProfile.edit.customizationTypes.ProfileEffectCustomization
import com.lannetec.app.ui.sections.userProfile.edit.customizationTypes.UIThemeCustomization
import app.inventory.CosmeticManager
import app.helpers.ImageHelpers
import links.getLinkIconRes
import app.localization.LocalizationManager
import app.files.Logger
import app.ui.clicks.MultiActionClickListener
import util.textInputFilter
import java.util.regex.Pattern

// The default gives the no-argument constructor that the fragment manager rebuilds this with
// after the activity is recreated.
class UserProfileEditFragment(
    private val onDecorationChanged: (String) -> Unit = {}
) : AppFragment<FragmentUserProfileEditBinding>() {

    // Set while the loaded profile is written into the form so the text watchers ignore it
    private var isProfileLoaded = false
    // Scoped to the parent fragment, so the parent and this form read and write the same
    // pendingUpdate. requireParentFragment throws if this fragment is not hosted as a child
    // fragment.
    val viewModel: UserProfileViewModel by viewModels(ownerProducer = { requireParentFragment() })
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserProfileEditBinding = FragmentUserProfileEditBinding::inflate

    // Assigned only when sectionTwo has no children. The Success and theme observers read these
    // bindings unconditionally, so they must be assigned before either observer fires, or lateinit
    // access throws UninitializedPropertyAccessException.
    private lateinit var uiThemeBinding: CustomizationRowBinding
    private lateinit var backgroundBinding: CustomizationRowBinding
    private lateinit var iconFrameBinding: CustomizationRowBinding
    private lateinit var profileEffectBinding: CustomizationRowBinding
    private lateinit var nameplateBinding: CustomizationRowBinding

    // Codes of the languages shown as chips. After each add or remove, a fresh copy is stored in
    // pendingUpdate.profile.languages. At three or more entries the add button is hidden.
    val languages = ArrayList<String>()
    // Links shown as rows. A row's remove button removes its URL by value, which drops the first
    // equal entry. A fresh copy of the list is then stored in pendingUpdate.profile.bioLinks.
    val bioLinks = ArrayList<String>()
    // Kept so the theme observer can recolour every link icon. It is cleared together with
    // bioLinks whenever a profile is loaded.
    val bioLinkRows = ArrayList<BioLinkRowBinding>()

    override fun onViewBound() {
        // The guard keeps a repeated call on the same view from adding a second set of rows. With
        // a null binding the comparison is null == 0, which is false, so no rows are created.
        if (core.binding?.sectionTwo?.childCount == 0) {
            // Each callback refers to its own row binding. This works because a callback runs only
            // after its dialog is opened from the row, which happens after the assignment has
            // completed.
            uiThemeBinding = inflateCustomizationRow(
                UIThemeCustomization("UIThemeCustomization", viewModel) { selectedOption ->
                    updateCustomizationRow(uiThemeBinding, selectedOption.name, theme = selectedOption.theme)
                },
                getString(R.string.profile_theme_dialog_title), isTheme = true
            )

            backgroundBinding = inflateCustomizationRow(
                BackgroundCustomization("BackgroundCustomization", viewModel) { selectedOption ->
                    when (selectedOption.customizationType) {
                        // A thumbnail of 0 counts as no resource, so the drawable stays null and
                        // updateCustomizationRow falls through to hiding the icon.
                        CustomizationOptionType.IMAGE -> {
                            val backgroundItem = Backgrounds().getAllBackgrounds().find { it.id == selectedOption.optionId }
                            val imageDrawable: Drawable? = backgroundItem?.thumbnail?.takeIf { it != 0 }?.let { AppCompatResources.getDrawable(requireActivity(), it) }
                            updateCustomizationRow(backgroundBinding, selectedOption.name, drawable = imageDrawable)
                        }
                        CustomizationOptionType.GRADIENT -> {
                            // Each colour is chosen in order: pending edit, then stored profile,
                            // then "000000".
                            val topHex = viewModel.pendingUpdate.profileUpdate.backgroundGradientTop ?: viewModel.profileData?.profile?.backgroundGradientTop ?: "000000"
                            val bottomHex = viewModel.pendingUpdate.profileUpdate.backgroundGradientBottom ?: viewModel.profileData?.profile?.backgroundGradientBottom ?: "000000"
                            val drawable = ImageHelpers.createGradientDrawable(topHex, bottomHex, GradientDrawable.Orientation.TOP_BOTTOM)
                            updateCustomizationRow(backgroundBinding, selectedOption.name, gradientDrawable = drawable)
                        }
                        // With no background the row keeps only its title, and every icon view
                        // stays hidden.
                        CustomizationOptionType.NONE -> {
                            updateCustomizationRow(backgroundBinding, selectedOption.name)
                        }
                        else -> {}
                    }
                    // Fires for every background pick, even for option types the when ignores. The
                    // other rows notify only for selectable options.
                    onDecorationChanged("background")
                },
                getString(R.string.profile_background_dialog_title)
            )

            iconFrameBinding = inflateCustomizationRow(
                IconFrameCustomization("IconFrameCustomization", viewModel) { selectedOption ->
                    if (selectedOption.isSelectable) {
                        // Icon frames draw into the plain icon instead of the card, matching
                        // useCard = false in their inflateCustomizationRow call. Options that are
                        // not selectable neither redraw the row nor notify.
                        updateCustomizationRow(iconFrameBinding, selectedOption.name, selectedOption.image, useCard = false)
                        onDecorationChanged("iconFrame")
                    }
                },
                getString(R.string.profile_icon_frame_dialog_title), useCard = false
            )

            profileEffectBinding = inflateCustomizationRow(
                ProfileEffectCustomization("ProfileEffectCustomization", viewModel) { selectedOption ->
                    if (selectedOption.isSelectable) {
                        // The card gets 36 pixels of padding on every side around the effect
                        // image.
                        updateCustomizationRow(profileEffectBinding, selectedOption.name, selectedOption.image, padding = 36)
                        onDecorationChanged("profileEffect")
                    }
                },
                getString(R.string.profile_effect_dialog_title)
            )

            nameplateBinding = inflateCustomizationRow(
                NameplateCustomization("NameplateCustomization", viewModel) { selectedOption ->
                    if (selectedOption.isSelectable) {
                        updateCustomizationRow(nameplateBinding, selectedOption.name, selectedOption.image)
                        onDecorationChanged("nameplate")
                    }
                },
                getString(R.string.profile_nameplate_dialog_title)
            )
        }

        // Loading and Error hide the form, and Editing shows it with a slide-in. Success fills the
        // fields but leaves the form hidden until an Editing state arrives.
        viewModel.stateView.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UserProfileState.Loading -> {
                    core.binding?.root?.visibility = View.GONE
                }
                is UserProfileState.Error -> {
                    core.binding?.root?.visibility = View.GONE
                }
                is UserProfileState.Success -> {
                    val profileData = state.data
                    // While this flag is true, writing bio, pronouns and the age switch does not
                    // feed back into pendingUpdate or flag changes. It is reset after the whole
                    // fill.
                    isProfileLoaded = true
                    core.binding?.root?.visibility = View.GONE
                    // Pending values take priority, so edits made earlier survive a reload.
                    // Example: a pending bio of "hi" over a stored "hello" shows "hi".
                    core.binding?.bio?.text = viewModel.pendingUpdate.profileUpdate.bio ?: profileData.profile.bio
                    core.binding?.pronouns?.text = viewModel.pendingUpdate.userUpdate.pronouns ?: profileData.profile.pronouns
                    core.binding?.ageBadge?.visibility = if (profileData.profile.ageVerified) View.VISIBLE else View.GONE
                    // The switch is on only for a non-empty status other than "hidden". For
                    // example, "" and "hidden" both leave it off.
                    core.binding?.ageSwitch?.isChecked = profileData.profile.ageVerificationStatus.isNotEmpty() && profileData.profile.ageVerificationStatus != "hidden"
                    core.binding?.addLanguageButton?.visibility = View.VISIBLE

                    // Rebuilt from the stored profile, not from pendingUpdate.
                    languages.clear()
                    languages.addAll(profileData.profile.languages)

                    // Drop every language chip but keep the add button
                    core.binding?.tagLayout?.let { tagLayout ->
                        for (index in tagLayout.childCount - 1 downTo 0) {
                            if (tagLayout.getChildAt(index) != core.binding?.addLanguageButton) tagLayout.removeViewAt(index)
                        }
                    }
                    val profile = profileData.profile
                    // languages is already complete here. Each addLanguageChip call therefore
                    // re-checks the add button against the final count, so with three languages
                    // the button is hidden from the first chip on.
                    if (profile.languages.isNotEmpty()) profile.languages.forEach { addLanguageChip(it, LocalizationManager.getSpokenLanguageName(it)) }

                    core.binding?.addLinkButton?.visibility = View.VISIBLE
                    bioLinks.clear()
                    bioLinkRows.clear()
                    bioLinks.addAll(profile.bioLinks)
                    // bioLinks is filled before any row is added, so the visibility check in
                    // addBioLinkRow sees the final link count.
                    core.binding?.bioLinkLayout?.removeAllViews()
                    if (profile.bioLinks.isNotEmpty()) profile.bioLinks.forEach { addBioLinkRow(it) }

                    // The shown name and the row colours both come from resolveTheme, which is
                    // called once for each.
                    updateCustomizationRow(uiThemeBinding, viewModel.resolveTheme().name, theme = viewModel.resolveTheme())

                    // "inventory" and any unlisted type leave the background row as it was.
                    when (profile.backgroundType) {
                        "gradient" -> {
                            // A "#" is put in front of the stored hex values here before the
                            // gradient is built.
                            val gradientTopHex = "#" + (viewModel.pendingUpdate.profileUpdate.backgroundGradientTop ?: profile.backgroundGradientTop)
                            val gradientBottomHex = "#" + (viewModel.pendingUpdate.profileUpdate.backgroundGradientBottom ?: profile.backgroundGradientBottom)
                            updateCustomizationRow(
                                backgroundBinding,
                                requireActivity().getString(R.string.profile_background_custom_gradient),
                                gradientDrawable = ImageHelpers.createGradientDrawable(gradientTopHex, gradientBottomHex, GradientDrawable.Orientation.TOP_BOTTOM)
                            )
                        }
                        "inventory" -> {}
                        "texture" -> {
                            // If no background matches the id, the title falls back to the "none"
                            // string and no thumbnail is shown.
                            val id = viewModel.pendingUpdate.profileUpdate.backgroundTextureId ?: profile.backgroundTextureId ?: ""
                            val backgroundItem = Backgrounds().getAllBackgrounds().find { it.id == id }
                            val titleBackground: String = backgroundItem?.backgroundName?.localizationKey?.takeIf { it != 0 }?.let { requireActivity().getString(it) }
                                ?: requireActivity().getString(R.string.profile_edit_none)
                            updateCustomizationRow(
                                backgroundBinding,
                                titleBackground,
                                drawable = backgroundItem?.thumbnail?.takeIf { it != 0 }?.let { AppCompatResources.getDrawable(requireActivity(), it) }
                            )
                        }
                        "default" -> {
                            updateCustomizationRow(backgroundBinding, requireActivity().getString(R.string.profile_edit_none))
                        }
                    }

                    // These three rows are filled asynchronously, possibly after isProfileLoaded
                    // is reset. They write nothing to pendingUpdate, so that timing does not
                    // matter. The icon frame uses the plain icon, while effect and nameplate use
                    // the card.
                    val iconFrameId = viewModel.pendingUpdate.profileUpdate.iconFrame ?: profile.iconFrame
                    updateCustomizationRow(iconFrameBinding, false, iconFrameId, CosmeticManager.CosmeticType.ICON_FRAME)

                    val profileEffectId = viewModel.pendingUpdate.profileUpdate.profileEffect ?: profile.profileEffect
                    updateCustomizationRow(profileEffectBinding, true, profileEffectId, CosmeticManager.CosmeticType.PROFILE_EFFECT)

                    val nameplateId = viewModel.pendingUpdate.profileUpdate.nameplateEffect ?: profile.nameplateEffect
                    updateCustomizationRow(nameplateBinding, true, nameplateId, CosmeticManager.CosmeticType.NAMEPLATE_EFFECT)

                    isProfileLoaded = false
                }
                is UserProfileState.Editing -> {
                    core.binding?.root?.visibility = View.VISIBLE
                    core.binding?.root?.animateSlideIn()
                }
                else -> {}
            }
        }

        // Link rows added later take their icon colour from themeView's current value in
        // addBioLinkRow.
        viewModel.themeView.observe(viewLifecycleOwner) { theme ->
            core.binding?.headerLabel?.setTextColor(theme.getSubtextColorInt)
            core.binding?.sectionLabel?.setTextColor(theme.getSubtextColorInt)
            core.binding?.tagLabel?.setTextColor(theme.getSubtextColorInt)
            core.binding?.footerLabel?.setTextColor(theme.getSubtextColorInt)
            for (row in bioLinkRows) row.linkIcon.setColorFilter(theme.getIconColorInt)

            uiThemeBinding.title.setTextColor(theme.getSubtextColorInt)
            backgroundBinding.title.setTextColor(theme.getSubtextColorInt)
            iconFrameBinding.title.setTextColor(theme.getSubtextColorInt)
            profileEffectBinding.title.setTextColor(theme.getSubtextColorInt)
            nameplateBinding.title.setTextColor(theme.getSubtextColorInt)
        }

        // Receives a drawable resource id that becomes the form's background.
        viewModel.iconResView.observe(viewLifecycleOwner) { drawableId ->
            core.binding?.root?.let { root ->
                // Setting a background resets the padding, so keep the current one
                val paddingLeft = root.paddingLeft
                val paddingTop = root.paddingTop
                val paddingRight = root.paddingRight
                val paddingBottom = root.paddingBottom
                root.background = AppCompatResources.getDrawable(requireActivity(), drawableId)
                root.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            }
        }

        core.binding?.addLanguageButton?.bindClickListener {
            // Opens the language picker once; a picked language joins the profile's languages.
            if (childFragmentManager.findFragmentByTag("user_profile_language_select") == null) {
                val dialog = UserProfileLanguageSelectDialog()
                // A copy of the list is passed, so the dialog cannot change the live list.
                dialog.arguments = Bundle().apply { putStringArrayList("languagesToExclude", ArrayList(languages)) }
                dialog.show(childFragmentManager, "user_profile_language_select")
                // A listener is registered on each open. It is tied to viewLifecycleOwner and
                // replaces any earlier listener for the same key.
                childFragmentManager.setFragmentResultListener("languageSelected", viewLifecycleOwner) { _, result -> onLanguageSelected(result) }
            }
        }
        // A valid link joins the pending profile update; at 3 links addBioLinkRow hides the add area.
        core.binding?.addLinkButton?.bindClickListener(MultiActionClickListener(9, this))

        core.binding?.bio?.doAfterTextChanged {
            // Skips changes made by the Success fill.
            if (isProfileLoaded) return@doAfterTextChanged
            // A null Editable is stored as "". A cleared field therefore records "" rather than
            // null, and the Success fill then shows "" because only null falls back to the stored
            // value.
            viewModel.pendingUpdate.profileUpdate.bio = it?.toString() ?: ""
            viewModel.updateHasChanges()
        }
        core.binding?.pronouns?.doAfterTextChanged {
            if (isProfileLoaded) return@doAfterTextChanged
            viewModel.pendingUpdate.userUpdate.pronouns = it?.toString() ?: ""
            viewModel.updateHasChanges()
        }
        // Only the button's look changes: it is at half opacity while the input is empty.
        core.binding?.linkInput?.doAfterTextChanged { if (!isProfileLoaded) core.binding?.addLinkButton?.alpha = if (it?.isEmpty() == true) 0.5f else 1.0f }

        // Assigning the array replaces any filters already on the views, such as ones set in the
        // layout.
        core.binding?.bio?.filters = arrayOf<InputFilter>(textInputFilter)
        core.binding?.pronouns?.filters = arrayOf<InputFilter>(textInputFilter)
        // Ignored during the fill, so the programmatic isChecked set on a Success does not send an
        // update.
        core.binding?.ageSwitch?.setOnCheckedChangeListener { _, isChecked ->
            if (!isProfileLoaded) viewModel.setAgeVerificationVisible(isChecked)
        }
    }

    // Rows are appended to sectionTwo in call order: theme, background, icon frame, effect,
    // nameplate. Exactly one indicator view starts visible. A theme row shows selectedIndicator, a
    // card row shows iconCard, and a row with useCard = false shows plainIcon.
    private fun inflateCustomizationRow(
        dialog: UserProfileCustomizationDialog,
        title: String,
        isTheme: Boolean = false,
        useCard: Boolean = true
    ): CustomizationRowBinding {
        val rowBinding = CustomizationRowBinding.inflate(layoutInflater)
        rowBinding.title.text = title
        // Each tap opens the row's dialog without a tag.
        rowBinding.rowLayout.bindClickListener { dialog.show(childFragmentManager, null) }
        core.binding?.sectionTwo?.addView(rowBinding.root)

        rowBinding.iconCard.visibility = if (!isTheme && useCard) View.VISIBLE else View.INVISIBLE
        rowBinding.plainIcon.visibility = if (!isTheme && !useCard) View.VISIBLE else View.INVISIBLE
        rowBinding.selectedIndicator.visibility = if (isTheme) View.VISIBLE else View.INVISIBLE

        return rowBinding
    }

    // First hides every indicator view and the progress bar, then picks one source in priority
    // order: gradient, theme, image URL, drawable, nothing. Example: a texture background without
    // a thumbnail passes a null drawable, so the else branch leaves the icon hidden.
    private fun updateCustomizationRow(
        binding: CustomizationRowBinding,
        title: String?,
        imageUrl: String? = null,
        padding: Int = 0,
        drawable: Drawable? = null,
        gradientDrawable: GradientDrawable? = null,
        theme: Theme? = null,
        useCard: Boolean = true
    ) {
        binding.valueText.text = title ?: ""

        binding.selectedIndicator.visibility = View.INVISIBLE
        binding.iconCard.visibility = View.INVISIBLE
        binding.plainIcon.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.GONE

        // The gradient, image URL and drawable branches make this view visible. The theme branch
        // uses selectedIndicator instead.
        val targetView: View = if (useCard) binding.iconCard else binding.plainIcon
        val effectiveImageView = binding.iconImage

        when {
            gradientDrawable != null -> {
                targetView.visibility = View.VISIBLE
                effectiveImageView.setImageDrawable(gradientDrawable)
            }

            theme != null -> {
                binding.selectedIndicator.visibility = View.VISIBLE

                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for anything else.
                binding.iconTint.imageTintList = ColorStateList.valueOf(Color.parseColor(theme.getIconColorHex))
                binding.buttonTint.imageTintList = ColorStateList.valueOf(Color.parseColor(theme.getButtonColorHex))
                binding.subtextTint.imageTintList = ColorStateList.valueOf(Color.parseColor(theme.getSubtextColorHex))
            }

            // An empty string counts as no image. Padding is set only in this branch, so the other
            // branches keep whatever padding an earlier call left on the view.
            !imageUrl.isNullOrEmpty() -> {
                targetView.visibility = View.VISIBLE
                val viewToLoadImage = if (useCard) effectiveImageView else binding.plainIcon
                viewToLoadImage.loadImage(imageUrl, binding.progressBar) {}
                targetView.setPadding(padding, padding, padding, padding)
            }

            drawable != null -> {
                targetView.visibility = View.VISIBLE
                effectiveImageView.setImageDrawable(drawable)
            }

            else -> {
                targetView.visibility = View.INVISIBLE
            }
        }
    }

    // Fetches the cosmetics of the given type and redraws the row with the entry whose id equals
    // itemId.
    private fun updateCustomizationRow(
        rowBinding: CustomizationRowBinding,
        useCard: Boolean,
        itemId: String?,
        type: CosmeticManager.CosmeticType
    ) {
        // A null or unknown id matches nothing, so the row shows the "none" label and a warning is
        // logged. The label comes from the row's context, as the answer can arrive after this
        // fragment is gone.
        CosmeticManager.fetchItemsFromApi(type) { cosmetics ->
            val item = cosmetics.find { it.id == itemId }
            if (item != null) {
                updateCustomizationRow(rowBinding, item.name, item.imageUrl, useCard = useCard)
            } else {
                Log.w(getScreenName(), "Cosmetic with id $itemId not found for type $type", null)
                updateCustomizationRow(rowBinding, rowBinding.root.context.getString(R.string.profile_edit_none), useCard = useCard)
            }
        }
    }

    // A language picked in the language dialog joins the profile's languages.
    fun onLanguageSelected(result: Bundle) {
                    // A result without a code is ignored. A missing display name falls back to the
                    // code itself.
                    val code = result.getString("code") ?: return
                    languages.add(code)
                    addLanguageChip(code, result.getString("language") ?: code)
                    // A copy is stored, so pendingUpdate does not share the list this fragment
                    // keeps changing.
                    viewModel.pendingUpdate.profile.languages = ArrayList(languages)
                    viewModel.updateHasChanges()
    }

    // Adds a chip with a 12-pixel right margin. Tapping the chip removes its code from languages,
    // pendingUpdate and the layout, then shows the add button again once fewer than three
    // languages remain.
    private fun addLanguageChip(languageCode: String, languageName: String) {
        val chipBinding = LanguageChipBinding.inflate(layoutInflater)
        val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, 0, 12, 0)
        chipBinding.root.layoutParams = params
        core.binding?.tagLayout?.addView(chipBinding.root)
        chipBinding.languageText.text = languageName
        chipBinding.chipLayout.bindClickListener {
            // remove drops only the first equal code.
            languages.remove(languageCode)
            viewModel.pendingUpdate.profile.languages = ArrayList(languages)
            viewModel.updateHasChanges()
            core.binding?.tagLayout?.removeView(chipBinding.root)
            core.binding?.addLanguageButton?.visibility = if (languages.size >= 3) View.GONE else View.VISIBLE
        }
        // Keep the add button as the last chip
        core.binding?.tagLayout?.removeView(core.binding?.addLanguageButton)
        core.binding?.tagLayout?.addView(core.binding?.addLanguageButton)
        core.binding?.addLanguageButton?.visibility = if (languages.size >= 3) View.GONE else View.VISIBLE
    }

    // Adds a read-only row for one link and wires its remove button. The add area's visibility is
    // re-evaluated against bioLinks, so the caller must already have added the URL to bioLinks.
    fun addBioLinkRow(url: String) {
        val rowBinding = BioLinkRowBinding.inflate(layoutInflater)
        bioLinkRows.add(rowBinding)
        core.binding?.bioLinkLayout?.addView(rowBinding.root)
        rowBinding.linkText.setText(url)
        // Disabled so the link cannot be edited in place; removal is the only possible change.
        rowBinding.linkText.isEnabled = false
        // Only well-formed links get a site icon
        Logger.debug("Validation", "isURLValid(url=$url)")
        // Accepts http, https or ftp, a host made of letters, digits, dots and hyphens, an
        // optional port of one to five digits, and an optional path without whitespace. A link
        // without a scheme fails and keeps the default icon.
        val pattern = Pattern.compile("^(https?|ftp)://([a-zA-Z0-9.-]+)(:[0-9]{1,5})?(/\\S*)?$")
        if (pattern.matcher(url).matches()) rowBinding.linkIcon.setImageResource(getLinkIconRes(url))
        rowBinding.removeButton.bindClickListener {
            // Removes the first entry equal to this row's URL.
            bioLinks.remove(url)
            viewModel.pendingUpdate.profile.bioLinks = ArrayList(bioLinks)
            viewModel.updateHasChanges()
            bioLinkRows.remove(rowBinding)
            core.binding?.bioLinkLayout?.removeView(rowBinding.root)
            core.binding?.addLinkLayout?.visibility = if (bioLinks.size >= 3) View.GONE else View.VISIBLE
        }
        core.binding?.addLinkLayout?.visibility = if (bioLinks.size >= 3) View.GONE else View.VISIBLE
        // Before the first theme emission the value is null, and 0 is used as the colour int.
        val theme = viewModel.themeView.value
        rowBinding.linkIcon.setColorFilter(theme?.getIconColorInt ?: 0)
    }

    companion object
}
