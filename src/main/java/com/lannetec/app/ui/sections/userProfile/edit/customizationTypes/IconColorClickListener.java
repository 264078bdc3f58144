/*
 * Tapping the icon color control of the UI theme color picker makes ICON the color being edited.
 * It goes through setEditingColor, while the save listener clears the field directly.
 */
package com.lannetec.app.ui.sections.userProfile.edit.customizationTypes;

import android.view.View;

public final class IconColorClickListener implements View.OnClickListener {
    public final UIThemeCustomizationColorPickerDialog dialog;

    public IconColorClickListener(UIThemeCustomizationColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        UIThemeCustomizationColorPickerDialog dialog = this.dialog;
        dialog.setEditingColor(UIThemeCustomizationColorPickerDialog.EditingColor.ICON);
    }
}
