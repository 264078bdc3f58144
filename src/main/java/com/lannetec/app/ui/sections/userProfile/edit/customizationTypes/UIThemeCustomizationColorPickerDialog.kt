/*
 * Lets the user rename a theme and change three of its colors (icon, button, subtext) in a dialog
 * that hosts a ColorPickerFragment. onViewBound first builds editedTheme from the theme, tints the
 * three preview cards from its hex fields and then adds the picker as a child fragment. Tapping a
 * row calls setEditingColor, which moves the visible marker and loads that color into the picker.
 * The picker's onColorChange then writes into whichever field editingColor names and retints the
 * matching card. Deleting calls onDeleted and closes, while SaveResultCallback reads editedTheme
 * to report a save.
 */
package com.lannetec.app.ui.sections.userProfile.edit.customizationTypes

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lannetec.app.api.data.users.Theme
import com.lannetec.app.databinding.FragmentUserProfileCustomizationThemeColorPickerBinding
import com.lannetec.app.ui.baseClasses.AppDialog
import com.lannetec.app.ui.sections.utils.ColorPickerFragment

class UIThemeCustomizationColorPickerDialog(
    private val theme: Theme,
    internal val onSaved: (Theme) -> Unit,
    private val onDeleted: () -> Unit,
) : AppDialog<FragmentUserProfileCustomizationThemeColorPickerBinding>() {

    // Inflates the binding reflectively through its static inflate method.
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserProfileCustomizationThemeColorPickerBinding =
        FragmentUserProfileCustomizationThemeColorPickerBinding::inflate

    /**
     * Assigned only in onViewBound, so calling setEditingColor before then throws for an
     * uninitialized lateinit.
     */
    private lateinit var colorPickerFragment: ColorPickerFragment
    /**
     * Chooses which editedTheme field the picker's changes are written into.
     */
    @JvmField var editingColor: EditingColor = EditingColor.ICON

    /**
     * Holds the edits, and is read by SaveResultCallback.
     */
    internal lateinit var editedTheme: Theme

    override fun onViewBound() {
        editedTheme = theme.copy()

        core.binding?.backButton?.bindClickListener {
            dismiss()
        }

        core.binding?.inputField?.setText(theme.name)
        core.binding?.inputField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable falls back to the theme's original name.
                editedTheme.name = s?.toString() ?: theme.name
            }
        })

        core.binding?.titleText?.setOnClickListener {
        }

        // Rows map out of enum order: midRow is ICON, topRow is BUTTON and bottomRow is SUBTEXT.
        core.binding?.midRow?.bindClickListener {
            setEditingColor(EditingColor.ICON)
        }

        core.binding?.topRow?.bindClickListener {
            setEditingColor(EditingColor.BUTTON)
        }

        core.binding?.bottomRow?.bindClickListener {
            setEditingColor(EditingColor.SUBTEXT)
        }

        // Stored colors carry no '#', but Color.parseColor needs one, and any malformed value
        // throws IllegalArgumentException here.
        val iconColor = "#${editedTheme.iconColor}"
        val buttonColor = "#${editedTheme.buttonColor}"
        val subtextColor = "#${editedTheme.subtextColor}"

        core.binding?.midCard?.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(iconColor)))
        core.binding?.topCard?.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(buttonColor)))
        core.binding?.bottomCard?.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(subtextColor)))

        val tc = getString(2131952584)
        // The picker shows only its delete button (labelled with tc); saving is the dialog's own.
        colorPickerFragment = ColorPickerFragment.newInstance(
            "#${editedTheme.iconColor}",
            showSaveButton = false,
            showDeleteButton = true,
            deleteButtonTextOverride = tc,
            onColorChange = { hexColor: String ->
                val colorValue = if (hexColor.startsWith("#")) hexColor else "#$hexColor"
                when (editingColor) {
                    EditingColor.ICON -> {
                        // Example: a reported "FF8800" is stored as FF8800 and tinted with
                        // #FF8800, and "#FF8800" gives the same result.
                        editedTheme.iconColor = hexColor.removePrefix("#")
                        core.binding?.midCard
                            ?.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorValue)))
                    }

                    EditingColor.BUTTON -> {
                        editedTheme.buttonColor = hexColor.removePrefix("#")
                        core.binding?.topCard
                            ?.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorValue)))
                    }

                    EditingColor.SUBTEXT -> {
                        editedTheme.subtextColor = hexColor.removePrefix("#")
                        core.binding?.bottomCard
                            ?.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorValue)))
                    }
                }
            },
            onDelete = {
                onDeleted()
                dismiss()
            }
        )

        childFragmentManager.beginTransaction().apply {
            // This return exits onViewBound itself, so the transaction is never committed and the
            // steps below are skipped.
            val contentContainer = core.binding?.contentContainer ?: return
            add(contentContainer.id, colorPickerFragment, "ColorPickerFragment")
            commit()
            // ICON matches the picker's starting color, iconColor, so a first midRow tap is a
            // no-op in setEditingColor.
            editingColor = EditingColor.ICON

            // Hides the BUTTON and SUBTEXT markers so that they match the ICON start, and
            // midIcon's visibility is left to the layout.
            core.binding?.bottomIcon?.visibility = View.INVISIBLE
            core.binding?.topIcon?.visibility = View.INVISIBLE
        }
    }

    fun setEditingColor(color: EditingColor) {
        // Re-tapping the current row changes nothing, so the picker's input is not reset.
        if (editingColor != color) {
            editingColor = color
            core.binding?.midIcon?.visibility =
                if (color == EditingColor.ICON) View.VISIBLE else View.INVISIBLE
            core.binding?.topIcon?.visibility =
                if (color == EditingColor.BUTTON) View.VISIBLE else View.INVISIBLE
            core.binding?.bottomIcon?.visibility =
                if (color == EditingColor.SUBTEXT) View.VISIBLE else View.INVISIBLE
            // Example: switching to BUTTON with buttonColor "00AAFF" loads "#00AAFF" into the
            // picker.
            val hexColor = when (editingColor) {
                EditingColor.ICON -> "#${editedTheme.iconColor}"
                EditingColor.BUTTON -> "#${editedTheme.buttonColor}"
                EditingColor.SUBTEXT -> "#${editedTheme.subtextColor}"
            }
            colorPickerFragment.setHexInput(hexColor)
        }
    }

    companion object {}

    /**
     * Declared order differs from the on-screen order, where BUTTON is top, ICON is middle and
     * SUBTEXT is bottom.
     */
    enum class EditingColor {
        ICON,
        BUTTON,
        SUBTEXT,
    }
}
