/*
 * Reports a save outcome to the theme dialog: true passes a copy of editedTheme to onSaved, false
 * shows a long toast, and either way the dialog closes.
 */
package com.lannetec.app.ui.sections.userProfile.edit.customizationTypes

import android.widget.Toast
import app.files.ToastUtils

internal class SaveResultCallback(
    private val dialog: UIThemeCustomizationColorPickerDialog
) : kotlin.jvm.functions.Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        if (value) {
            dialog.onSaved(dialog.editedTheme.copy())
        } else {
            val message = dialog.getString(2131952588)
            ToastUtils.showLong(Toast.LENGTH_LONG, message)
        }
        dialog.dismiss()
    }
}
