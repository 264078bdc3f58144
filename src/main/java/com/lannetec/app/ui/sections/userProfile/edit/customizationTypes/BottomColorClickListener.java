/*
 * Tapping the bottom color control of the background color picker makes BOTTOM the color being
 * edited. It goes through setEditingColor, while the save listener clears the field directly.
 */
package com.lannetec.app.ui.sections.userProfile.edit.customizationTypes;

import android.view.View;

public final class BottomColorClickListener implements View.OnClickListener {
    public final BackgroundCustomizationColorPickerDialog dialog;

    public BottomColorClickListener(BackgroundCustomizationColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        BackgroundCustomizationColorPickerDialog dialog = this.dialog;
        dialog.setEditingColor(BackgroundCustomizationColorPickerDialog.EditingColor.BOTTOM);
    }
}
