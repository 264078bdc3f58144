/*
 * Tapping the subtext color control of the UI theme color picker makes SUBTEXT the color being
 * edited. It goes through setEditingColor, while the save listener clears the field directly.
 */
package com.lannetec.app.ui.sections.userProfile.edit.customizationTypes;

import android.view.View;

public final class SubtextColorClickListener implements View.OnClickListener {
    public final UIThemeCustomizationColorPickerDialog dialog;

    public SubtextColorClickListener(UIThemeCustomizationColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        UIThemeCustomizationColorPickerDialog dialog = this.dialog;
        dialog.setEditingColor(UIThemeCustomizationColorPickerDialog.EditingColor.SUBTEXT);
    }
}
