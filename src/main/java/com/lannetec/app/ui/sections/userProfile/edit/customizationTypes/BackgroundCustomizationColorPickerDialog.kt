/*
 * Lets the user edit a two-colour gradient. onViewBound adds a leading '#' to both starting hex
 * strings, tints two card views with them and embeds a ColorPickerFragment. Each change from the
 * picker is written to whichever colour editingColor selects. Tapping actionLayout or infoLayout
 * switches that target through setEditingColor, which swaps the visible marker view and loads the
 * stored hex into the picker. saveGradient strips the '#' again before handing both values to
 * onSaved. onViewBound must run before setEditingColor or the picker callback, since both read
 * lateinit state that it sets.
 */
package com.lannetec.app.ui.sections.userProfile.edit.customizationTypes

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import com.lannetec.app.api.data.users.Profile
import com.lannetec.app.databinding.FragmentUserProfileCustomizationBackgroundColorPickerBinding
import com.lannetec.app.ui.baseClasses.AppDialog
import com.lannetec.app.ui.sections.utils.ColorPickerFragment

/**
 * Edits a two-colour background gradient and hands both hex strings, without '#', to onSaved.
 */
class BackgroundCustomizationColorPickerDialog(
    private val topHex: String,
    private val bottomHex: String,
    private val onSaved: (topHex: String, bottomHex: String) -> Unit
) : AppDialog<FragmentUserProfileCustomizationBackgroundColorPickerBinding>() {
    /**
     * Once onViewBound has run, both edited values hold a leading '#', so they can go straight
     * into Color.parseColor.
     */
    lateinit var editedTopHex: String
    lateinit var editedBottomHex: String
    private lateinit var colorPickerFragment: ColorPickerFragment

    enum class EditingColor { TOP, BOTTOM }

    /**
     * Starts as TOP, so a first setEditingColor(TOP) is a no-op; onViewBound therefore sets the
     * matching visibility itself.
     */
    @JvmField var editingColor = EditingColor.TOP

    /**
     * Returns early on the current target, so repeated taps do not reset the picker input.
     * Example: with TOP active, tapping infoLayout hides photoView, shows logoView and loads
     * editedBottomHex into the picker.
     */
    fun setEditingColor(color: EditingColor) {
        if (editingColor == color) {
            return
        }
        editingColor = color

        core.binding?.photoView?.visibility = if (color == EditingColor.TOP) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        core.binding?.logoView?.visibility = if (color == EditingColor.BOTTOM) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        // Reads the stored value for the new target, so switching back shows the last picked
        // colour rather than the starting one.
        val hex = when (editingColor) {
            EditingColor.TOP -> editedTopHex
            EditingColor.BOTTOM -> editedBottomHex
        }

        colorPickerFragment.setHexInput(hex)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserProfileCustomizationBackgroundColorPickerBinding =
        FragmentUserProfileCustomizationBackgroundColorPickerBinding::inflate

    override fun onViewBound() {
        editedTopHex = topHex
        editedBottomHex = bottomHex
        // Prefixing only when the '#' is missing makes "FF0000" and "#FF0000" both become
        // "#FF0000"; Color.parseColor throws IllegalArgumentException on the bare form.
        if (!editedTopHex.startsWith("#")) {
            editedTopHex = "#${editedTopHex}"
        }
        if (!editedBottomHex.startsWith("#")) {
            editedBottomHex = "#${editedBottomHex}"
        }

        core.binding?.let { it.backButton.bindClickListener { dismiss() } }

        core.binding?.titleView?.setOnClickListener(GradientSaveClickListener(this))

        core.binding?.let { it.actionLayout.bindClickListener { setEditingColor(EditingColor.TOP) } }
        core.binding?.let { it.infoLayout.bindClickListener { setEditingColor(EditingColor.BOTTOM) } }

        core.binding?.bottomCard?.backgroundTintList = ColorStateList.valueOf(
            Color.parseColor(editedTopHex)
        )

        core.binding?.topCard?.backgroundTintList = ColorStateList.valueOf(
            Color.parseColor(editedBottomHex)
        )

        // The picker starts on the top colour, matching the TOP default. Its callback may report a
        // hex with or without '#', so the value gets a '#' before it is stored and parsed.
        colorPickerFragment = ColorPickerFragment.newInstance(editedTopHex, onColorChange = {
            val formattedHex = if (!it.startsWith("#")) {
                "#${it}"
            } else {
                it
            }

            when (editingColor) {
                EditingColor.TOP -> {
                    // After a pick the stored value keeps the leading '#', matching the initial
                    // values.
                    editedTopHex = formattedHex
                    core.binding?.bottomCard?.backgroundTintList = ColorStateList.valueOf(
                        Color.parseColor(formattedHex)
                    )
                }
                EditingColor.BOTTOM -> {
                    editedBottomHex = formattedHex
                    core.binding?.topCard?.backgroundTintList = ColorStateList.valueOf(
                        Color.parseColor(formattedHex)
                    )
                }
            }
        })

        // The picker is attached into bodyLayout only when the binding exists, and commit(false)
        // does not allow state loss.
        core.binding?.let { boundViews ->
            childFragmentManager.commit(false) {
                add(
                    boundViews.bodyLayout.id,
                    colorPickerFragment,
                    "ColorPickerFragment"
                )
            }

            // The TOP state is set directly and logoView hidden, because setEditingColor would
            // skip an unchanged target and leave the markers unset.
            editingColor = EditingColor.TOP

            core.binding?.logoView?.visibility = View.INVISIBLE
        }
    }

    // Invoked once the edited gradient has been stored on the profile
    fun saveGradient(): (Profile) -> Unit = {
        onSaved(editedTopHex.removePrefix("#"), editedBottomHex.removePrefix("#"))
        dismiss()
    }

    companion object
}
