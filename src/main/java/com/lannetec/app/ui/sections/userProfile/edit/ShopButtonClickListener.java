/*
 * Handles the shop button in the profile customization dialog. While the view model is busy, the
 * click is ignored. With no pending changes, the dialog is dismissed, the view model reloads and
 * the shop screen opens. Otherwise a save or cancel confirmation is shown first, with
 * MobileShopAction on confirm and EmptyAction on cancel.
 */
package com.lannetec.app.ui.sections.userProfile.edit;

import app.files.ConfirmationDialogKt;

import navigation.Navigator;

import android.view.View;

import com.lannetec.app.R;
import com.lannetec.app.ui.baseClasses.AppScreen;
import com.lannetec.app.ui.sections.shop.ShopFragment;
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel;

public final class ShopButtonClickListener implements View.OnClickListener {
    public final UserProfileCustomizationDialog dialog;

    public ShopButtonClickListener(UserProfileCustomizationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        UserProfileCustomizationDialog dialog = this.dialog;
        UserProfileViewModel viewModel = dialog.viewModel;
        // A click while busy is set does nothing, so neither navigation nor the dialog starts.
        if (viewModel.busy) {
            return;
        }
        if (!viewModel.pendingUpdate.hasChanges()) {
            dialog.dismiss();
            // The reload runs only on this path. With unsaved changes, the next step is left to
            // the confirmation dialog's actions.
            viewModel.reload();
            Navigator.INSTANCE.navigateTo(ShopFragment.Companion.newInstance(), null, false, false);
            return;
        }
        // Unsaved changes: ask before leaving for the shop
        String mfmTitle = AppScreen.DefaultImpls.findMainActivity(dialog).getString(R.string.profile_edit_unsaved_changes_title);
        String mfmMessage = AppScreen.DefaultImpls.findMainActivity(dialog).getString(R.string.profile_edit_unsaved_changes_message);
        String mfmButton = AppScreen.DefaultImpls.findMainActivity(dialog).getString(R.string.general_save);
        String mfmCancel = AppScreen.DefaultImpls.findMainActivity(dialog).getString(R.string.general_cancel);
        MobileShopAction onButtonLink = new MobileShopAction(dialog);
        EmptyAction onCancel = EmptyAction.INSTANCE;
        ConfirmationDialogKt.showConfirmationDialog(mfmTitle, mfmMessage, mfmButton, R.color.dark_primary_red, onButtonLink, mfmCancel, R.color.dark_primary_red, onCancel, null);
    }
}
