/*
 * Hosts a ColorPickerFragment inside a bottom sheet that cannot be dragged, and starts the picker
 * from a hex color taken from the arguments. Each color change goes straight to onColorChange. A
 * save goes to onSave and then closes the sheet.
 */
package com.lannetec.app.ui.sections.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lannetec.app.databinding.FragmentColorPickerBottomSheetBinding
import com.lannetec.app.ui.baseClasses.AppBottomMenu

class ColorPickerBottomSheet(
    private val onSave: (String) -> Unit = {},
    private val onColorChange: (String) -> Unit = {},
) : AppBottomMenu<FragmentColorPickerBottomSheetBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentColorPickerBottomSheetBinding
            = FragmentColorPickerBottomSheetBinding::inflate
    private val binding get() = core.binding

    private lateinit var colorPickerFragment: ColorPickerFragment

    companion object;

    override fun onViewBound() {
        // Falls back to white when the bundle is null or has no "hex" entry.
        val savedColor = arguments?.getString("hex") ?: "#FFFFFF"

        // Initialize the color picker fragment
        colorPickerFragment = ColorPickerFragment.newInstance(
            hex = savedColor,
            onSave = {
                onSave(it)
                dismiss()
            },
            onColorChange = { color ->
                onColorChange(color)
            }
        )

        // Add the ColorPickerFragment to the container
        childFragmentManager.beginTransaction().add(
            binding?.frameLayout?.id ?: 0,
            colorPickerFragment
        ).commit()

        // The sheet is cancelable only when "isCancelable" is explicitly true, so a missing key or
        // a missing bundle leaves it non-cancelable.
        isCancelable = arguments?.getBoolean("isCancelable") == true
    }

    override fun onViewCreatedHook() {
        // The cast assumes the dialog is a BottomSheetDialog and throws otherwise. Turning off
        // dragging keeps swipe gestures from moving or closing the sheet.
        val sheet = (dialog as BottomSheetDialog).behavior
        sheet.isDraggable = false
    }
}
