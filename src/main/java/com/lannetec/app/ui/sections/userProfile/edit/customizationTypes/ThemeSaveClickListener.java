/*
 * Clears the dialog's editing color, then copies the name and the icon, button and subtext colors
 * of the edited theme into a ThemeUpdate. It sends the update with a Retrofit call that
 * ProfileManager tracks before it is enqueued. The call runs asynchronously, and
 * ThemeUpdateCallback receives the id, the update and a SaveResultCallback that holds the dialog.
 */
package com.lannetec.app.ui.sections.userProfile.edit.customizationTypes;

import app.files.Logger;

import android.view.View;

import com.lannetec.app.api.data.users.ThemeUpdate;

import app.api.ApiClients;

import app.cosmetics.ProfileManager;

import managers.ThemeUpdateCallback;

import app.base.BaseManager;

import retrofit2.Call;

/**
 * Sends the edited UI theme to the server under the theme's id.
 */
public final class ThemeSaveClickListener implements View.OnClickListener {
    public final UIThemeCustomizationColorPickerDialog dialog;

    public ThemeSaveClickListener(UIThemeCustomizationColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        UIThemeCustomizationColorPickerDialog dialog = this.dialog;
        // The field is written directly here, while the color listeners go through
        // setEditingColor.
        dialog.editingColor = null;
        String name = dialog.editedTheme.getName();
        String iconColor = dialog.editedTheme.getIconColor();
        String buttonColor = dialog.editedTheme.getButtonColor();
        ThemeUpdate themeUpdate = new ThemeUpdate(name, iconColor, buttonColor, dialog.editedTheme.getSubtextColor());
        BaseManager profileManager = ProfileManager.INSTANCE;
        String id = dialog.editedTheme.getId();
        SaveResultCallback callback = new SaveResultCallback(dialog);
        Logger.log(ProfileManager.TAG, "Updating theme with id: " + id + " for current user with name: " + themeUpdate.getName());
        Call<Void> call = ApiClients.usersApi.updateTheme(id, themeUpdate);
        profileManager.trackCall(call);
        call.enqueue(new ThemeUpdateCallback(id, themeUpdate, callback));
    }
}
