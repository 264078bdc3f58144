/*
 * Saves the edited background gradient. It clears the dialog's editing color, then sends a profile
 * update that carries only the top and bottom hex colors, with every other field null.
 */
package com.lannetec.app.ui.sections.userProfile.edit.customizationTypes;

import android.view.View;

import com.lannetec.app.api.data.users.ProfileUpdate;

import app.cosmetics.ProfileManager;

import kotlin.text.StringsKt;

public final class GradientSaveClickListener implements View.OnClickListener {
    public final BackgroundCustomizationColorPickerDialog dialog;

    public GradientSaveClickListener(BackgroundCustomizationColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        BackgroundCustomizationColorPickerDialog dialog = this.dialog;
        dialog.editingColor = null;
        // removePrefix drops one leading "#", so "#1A2B3C" becomes "1A2B3C", and a value without
        // it passes unchanged.
        String topHex = StringsKt.removePrefix(dialog.editedTopHex, "#");
        String editedBottomHex = dialog.editedBottomHex;
        ProfileUpdate profileUpdate = new ProfileUpdate(null, null, null, null, null, null, null, null, null, null, null, null, null, StringsKt.removePrefix(editedBottomHex, "#"), topHex, null, null, null);
        // saveGradient() is evaluated at click time, and its result is passed as the update's
        // callback.
        ProfileManager.INSTANCE.updateProfile(profileUpdate, dialog.saveGradient());
    }
}
