/*
 * Backs a RecyclerView of profile customization rows built from a mixed list of four item classes:
 * section titles, selectable options, a subscription prompt and an add button. getItemViewType
 * maps each item's class to a number, and onCreateViewHolder inflates the matching binding into
 * one shared holder class. onBindViewHolder then casts both back and fills the views. Option rows
 * pass user actions back through the constructor callbacks, and onOptionLoaded reports when an
 * option's image, color, gradient or theme has been applied. The only mutable state is
 * selectedPosition, which row clicks and selectOption both set and which decides where the
 * indicator and edit and delete buttons appear.
 */
package com.lannetec.app.ui.sections.userProfile.edit

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lannetec.app.R
import com.lannetec.app.api.data.users.Theme
import com.lannetec.app.databinding.FragmentUserProfileCustomizationAddButtonBinding
import com.lannetec.app.databinding.FragmentUserProfileCustomizationOptionBinding
import com.lannetec.app.databinding.FragmentUserProfileCustomizationTitleBinding
import com.lannetec.app.databinding.FragmentUserProfileCustomizationVrcPlusRequiredBinding
import app.helpers.ImageHelpers

/**
 * The items list is read by index and never changed here. Every element must be one of the four
 * nested data classes, because any other type makes getItemViewType throw.
 */
class UserProfileCustomizationAdapter(
    private val items: List<Any>,
    private val onOptionLoaded: (UserProfileCustomizationAdapter.CustomizationOption) -> Unit,
    val onOptionSelect: (UserProfileCustomizationAdapter.CustomizationOption) -> Unit,
    val onOptionEdit: (UserProfileCustomizationAdapter.CustomizationOption) -> Unit,
    val onOptionDelete: (UserProfileCustomizationAdapter.CustomizationOption) -> Unit,
    val onAddButtonClicked: () -> Unit,
    val onVRCPlusCTAClicked: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the adapter position of the selected option, or -1 for none. It is compared with each
     * holder's bindingAdapterPosition at bind time, so it names a position rather than an item.
     */
    var selectedPosition = -1 // Track which item is selected
    /**
     * Describes one entry. customizationType decides which of the image, color, gradient or theme
     * views is shown, and only the fields for that type are read while binding. The other flags
     * only switch views on or off; canSelect and canSave are not read in this adapter.
     */
    data class CustomizationOption(
        val id: String = "",
        var name: String? = null,
        val acquiredOn: String? = null,
        val imageUrl: String? = null,
        val drawable: Drawable? = null,
        val imagePadding: Int = 0,
        var color: String? = null,
        val gradientStart: String? = null,
        val gradientEnd: String? = null,
        var theme: Theme? = null,
        val canSelect: Boolean = true,
        val canSave: Boolean = true,
        val canEdit: Boolean = false,
        val canDelete: Boolean = false,
        val showName: Boolean = true,
        val showShopLockIcon: Boolean = false,
        val showVRCPlusLockIcon: Boolean = false,
        val showVRCPlusPill: Boolean = false,
        val dimImageAndText: Boolean = false,
        val customizationType: CustomizationOptionType = CustomizationOptionType.IMAGE,
        val useCircleMask: Boolean = false,
        val typeKey: String = "",
    ) {
        // Other names the screens use for these fields.
        val optionId: String get() = id
        val isSelectable: Boolean get() = canSelect
        val image: String? get() = imageUrl

        /**
         * NONE shows only the overlay and hides the name. It is the one type whose branch never
         * calls onOptionLoaded.
         */
        enum class CustomizationOptionType {
            NONE,
            IMAGE,
            COLOR,
            GRADIENT,
            THEME
        }
    }

    data class CustomizationTitle(
        val title: String,
        val drawable: Drawable? = null
    )

    data class CustomizationAddButton(
        val visible: Boolean
    )

    data class CustomizationVRCPlus(
        val message: String
    )

    /**
     * One holder class serves all four view types. Its binding is cast back to the concrete
     * binding class in onBindViewHolder, which works only because onCreateViewHolder paired each
     * view type with that binding.
     */
    inner class CustomizationItemViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    /**
     * The numbers 0 to 3 stand for title, option, prompt and add button. onCreateViewHolder relies
     * on the same numbers, so the two when blocks must change together.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is CustomizationTitle -> 0
            is CustomizationOption -> 1
            is CustomizationVRCPlus -> 2
            is CustomizationAddButton -> 3
            else -> throw IllegalArgumentException("Unknown item type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = FragmentUserProfileCustomizationTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CustomizationItemViewHolder(binding)
            }
            1 -> {
                val binding = FragmentUserProfileCustomizationOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CustomizationItemViewHolder(binding)
            }
            2 -> {
                val binding = FragmentUserProfileCustomizationVrcPlusRequiredBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CustomizationItemViewHolder(binding)
            }
            3 -> {
                val binding = FragmentUserProfileCustomizationAddButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CustomizationItemViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * Holders are reused, so option rows reassign the visibility, alpha and color filter of every
     * view each time. This keeps a row recycled from a different option from keeping its old look.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = items[position]
        val hostView = holder as CustomizationItemViewHolder
        val context = hostView.binding.root.context
        val resources = hostView.binding.root.resources
        when (option) {
            is CustomizationTitle -> {
                val binding = hostView.binding as FragmentUserProfileCustomizationTitleBinding
                val customizationTitle = option
                val titleText = binding.titleText
                titleText.text = customizationTitle.title
                val drawable = customizationTitle.drawable
                if (drawable != null) {
                    titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                    // Converts 4 dp to pixels with the screen density and truncates the result; at
                    // density 2.75 this gives 11 px between the drawable and the text.
                    val drawablePadding = resources.displayMetrics.density.times(4).toInt()
                    titleText.compoundDrawablePadding = drawablePadding
                }
            }
            is CustomizationVRCPlus -> {
                val binding = hostView.binding as FragmentUserProfileCustomizationVrcPlusRequiredBinding
                val customizationVRCPlus = option
                val captionText = binding.captionText
                // Plain text is set first, so a message without the marker still shows, uncolored.
                captionText.text = customizationVRCPlus.message
                // Only the first occurrence of the literal is colored. If it starts at index 4,
                // the span covers characters 4 to 7, because the end index 8 is exclusive.
                val indexOf = customizationVRCPlus.message.indexOf("VRC+")
                if (indexOf != -1) {
                    val spannableString = SpannableString(customizationVRCPlus.message)
                    val color = ContextCompat.getColor(context, R.color.rec_color)
                    val foregroundColorSpan = ForegroundColorSpan(color)
                    spannableString.setSpan(foregroundColorSpan, indexOf, indexOf + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    captionText.text = spannableString
                }
                // The whole prompt row is the click target.
                binding.root.setOnClickListener {
                    onVRCPlusCTAClicked()
                }
            }
            is CustomizationAddButton -> {
                val binding = hostView.binding as FragmentUserProfileCustomizationAddButtonBinding
                val customizationAddButton = option
                val root = binding.root
                // A hidden add button uses GONE, so it takes no space in the list.
                val visibility = if (!customizationAddButton.visible) View.GONE else View.VISIBLE
                root.visibility = visibility
                root.setOnClickListener {
                    onAddButtonClicked()
                }
            }
            is CustomizationOption -> {
                val binding = hostView.binding as FragmentUserProfileCustomizationOptionBinding
                val customizationOption = option
                val optionLabelName = customizationOption.name
                val paddingView = binding.paddingView
                val icon = binding.iconImage
                val nameText = binding.nameText
                val imageView = binding.imageView
                val circleImageView = binding.circleImage
                val dimImageAndText = customizationOption.dimImageAndText
                // Name and icon show only when a name exists and showName is true. Dimming sets
                // just the name's alpha here; the image is dimmed further down.
                if (optionLabelName != null && customizationOption.showName) {
                    nameText.text = optionLabelName
                    nameText.visibility = View.VISIBLE
                    icon.visibility = View.VISIBLE
                    nameText.alpha = if (dimImageAndText) 0.25f else 1f
                } else {
                    nameText.visibility = View.GONE
                    icon.visibility = View.GONE
                }
                // A row counts as selected when its position at bind time equals selectedPosition.
                val isSelected = holder.bindingAdapterPosition == selectedPosition
                // Set click listeners
                binding.root.setOnClickListener {
                    // Reads the position at click time rather than the one seen at bind. It skips
                    // storing it when the holder is no longer bound (NO_POSITION). The full rebind
                    // redraws every row, so the previous selection loses its indicator and
                    // buttons.
                    val itemPosition = holder.bindingAdapterPosition
                    if (itemPosition != RecyclerView.NO_POSITION) {
                        selectedPosition = itemPosition
                        notifyDataSetChanged()
                    }
                    // Called whether or not the position could be stored.
                    onOptionSelect(option)
                }
                // Show the "selected" indicator if this item is selected
                binding.selectedIndicator.visibility = if (isSelected) View.VISIBLE else View.GONE
                // Show the edit button only if the item is selected and canEdit is true
                val showEditButton = isSelected && customizationOption.canEdit
                binding.editButton.visibility = if (showEditButton) View.VISIBLE else View.GONE
                binding.editButton.setOnClickListener {
                    onOptionEdit(option)
                }
                // Show the delete button only if the item is selected and canDelete is true
                val showDeleteButton = isSelected && customizationOption.canDelete
                binding.deleteButton.visibility = if (showDeleteButton) View.VISIBLE else View.GONE
                binding.deleteButton.setOnClickListener {
                    onOptionDelete(option)
                }
                // Reset all image/color views
                binding.overlay.visibility = View.INVISIBLE
                binding.colorImage.visibility = View.INVISIBLE
                binding.themeContainer.visibility = View.INVISIBLE
                imageView.visibility = View.INVISIBLE
                circleImageView.visibility = View.INVISIBLE
                binding.placeholder.visibility = View.INVISIBLE
                // useCircleMask picks which of the two image views receives the picture. The alpha
                // and saturation filter below are applied to this view for every type, even types
                // that leave it hidden.
                val finalImageView = if (customizationOption.useCircleMask) circleImageView else imageView
                when (customizationOption.customizationType) {
                    CustomizationOption.CustomizationOptionType.IMAGE -> {
                        finalImageView.visibility = View.VISIBLE
                        val drawable = customizationOption.drawable
                        // A local drawable is shown at once and counts as loaded immediately, with
                        // no placeholder.
                        if (drawable != null) {
                            finalImageView.setImageDrawable(drawable)
                            onOptionLoaded(option)
                        } else {
                            val imageUrl = customizationOption.imageUrl
                            // URL images load through ImageHelpers, which is also given the
                            // placeholder view, and onOptionLoaded runs only when its callback
                            // reports success. With neither a drawable nor a URL, the image view
                            // stays visible, nothing is set and no load is reported.
                            if (imageUrl != null) {
                                ImageHelpers.loadImageWithPlaceholder(
                                    imageUrl,
                                    finalImageView,
                                    binding.placeholder,
                                    callback = { success ->
                                        if (success) onOptionLoaded(option)
                                    }
                                )
                                // setPadding takes pixels, and this is applied only on the URL
                                // path; for example, imagePadding 8 insets all four sides of the
                                // padding view by 8 px.
                                val imagePadding = customizationOption.imagePadding
                                paddingView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
                            }
                        }
                    }
                    CustomizationOption.CustomizationOptionType.COLOR -> {
                        binding.colorImage.visibility = View.VISIBLE
                        val color = customizationOption.color
                        // A null color becomes 0, which as a color int is fully transparent.
                        val colorInt = if (color != null) Color.parseColor(color) else 0
                        binding.colorImage.backgroundTintList = ColorStateList.valueOf(colorInt)
                        onOptionLoaded(option)
                    }
                    CustomizationOption.CustomizationOptionType.GRADIENT -> {
                        binding.colorImage.visibility = View.VISIBLE
                        val backgroundColor = binding.colorImage
                        // Clears any tint left on this reused view by a COLOR binding, so the
                        // gradient drawable shows its own colors.
                        backgroundColor.backgroundTintList = null
                        val gradientStart = customizationOption.gradientStart
                        val gradientEnd = customizationOption.gradientEnd
                        val orientation = GradientDrawable.Orientation.TOP_BOTTOM
                        // The stored values are prefixed with a hash before use, so a
                        // gradientStart of FF0000 is passed as #FF0000.
                        val gradientDrawable = ImageHelpers.createGradientDrawable("#$gradientStart", "#$gradientEnd", orientation)
                        backgroundColor.background = gradientDrawable
                        onOptionLoaded(option)
                    }
                    CustomizationOption.CustomizationOptionType.THEME -> {
                        binding.themeContainer.visibility = View.VISIBLE
                        // Each theme color gets the same hash prefix before parsing and then tints
                        // one of the three sample icons.
                        val iconTint = ColorStateList.valueOf(Color.parseColor("#" + customizationOption.theme?.iconColor))
                        binding.themeIcon.imageTintList = iconTint
                        val buttonTint = ColorStateList.valueOf(Color.parseColor("#" + customizationOption.theme?.buttonColor))
                        binding.themeButtonIcon.imageTintList = buttonTint
                        val subtextTint = ColorStateList.valueOf(Color.parseColor("#" + customizationOption.theme?.subtextColor))
                        binding.themeSubtextIcon.imageTintList = subtextTint
                        onOptionLoaded(option)
                    }
                    CustomizationOption.CustomizationOptionType.NONE -> {
                        // The name and icon that may have been made visible above are hidden
                        // again, so only the overlay shows for this type.
                        binding.overlay.visibility = View.VISIBLE
                        nameText.visibility = View.GONE
                        icon.visibility = View.GONE
                    }
                }
                // Dimmed options draw at a quarter opacity, and setSaturation(0) turns the image
                // grayscale. Otherwise clearColorFilter removes a filter left from an earlier
                // dimmed binding of the same holder.
                val imageAlpha = if (dimImageAndText) 0.25f else 1f
                finalImageView.alpha = imageAlpha
                if (dimImageAndText) {
                    val saturationMatrix = ColorMatrix()
                    saturationMatrix.setSaturation(0f) // Make it black and white
                    finalImageView.colorFilter = ColorMatrixColorFilter(saturationMatrix)
                } else {
                    finalImageView.clearColorFilter()
                }
                // Show/hide lock icons and the pill for VRC+ and shop
                binding.shopLockIcon.visibility = if (customizationOption.showShopLockIcon) View.VISIBLE else View.GONE
                // The lock icons and the pill follow their flags directly, whatever the type or
                // selection.
                binding.vrcPlusLockIcon.visibility = if (customizationOption.showVRCPlusLockIcon) View.VISIBLE else View.GONE
                binding.vrcPlusPill.visibility = if (customizationOption.showVRCPlusPill) View.VISIBLE else View.GONE
            }
        }
    }

    fun selectOption(option: CustomizationOption) {
        // Matches by id, so a different instance with the same id selects the first such row; an
        // id not in the list changes nothing. The previously selected row and the new one are
        // rebound here.
        val position = items.indexOfFirst { it is CustomizationOption && it.id == option.id }
        if (position != -1) {
            val previousPosition = selectedPosition
            selectedPosition = position
            // Unlike a click, which rebinds every row, only the old and new rows are rebound here.
            // Reselecting the current option rebinds it once.
            if (previousPosition != -1 && previousPosition != position) notifyItemChanged(previousPosition)
            notifyItemChanged(position)
        }
    }
    companion object
}
