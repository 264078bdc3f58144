package com.lannetec.app.ui.sections.userProfile.edit;

import app.files.ConfirmationDialogKt;

import navigation.Navigator;

import android.view.View;

import com.lannetec.app.R;
import com.lannetec.app.ui.baseClasses.AppScreen;
import com.lannetec.app.ui.sections.shop.ShopFragment;
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel;

/**
 * Leaves the profile customization dialog for the shop, first asking what to do if there are
 * unsaved edits.
 */
public final class ShopButtonClickListener implements View.OnClickListener {
    public final UserProfileCustomizationDialog dialog;

    public ShopButtonClickListener(UserProfileCustomizationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        int i = UserProfileCustomizationDialog.DEFAULT_SELECTED_INDEX;
        UserProfileCustomizationDialog dialog = this.dialog;
        UserProfileViewModel viewModel = dialog.viewModel;
        // While the view model is busy, a tap does nothing.
        if (viewModel.busy) {
            return;
        }
        if (!viewModel.pendingUpdate.hasChanges()) {
            // With nothing pending, the dialog is closed and the view model reloaded before a new
            // shop screen is opened.
            dialog.dismissInternal(false, false);
            viewModel.reload();
            Navigator.navigateTo$default(Navigator.INSTANCE, ShopFragment.Companion.newInstance(), null, false, 30);
            return;
        }
        // Unsaved changes: ask before leaving for the shop
        String mfmTitle = AppScreen.DefaultImpls.findMainActivity(dialog).getString(R.string.profile_edit_unsaved_changes_title);
        String mfmMessage = AppScreen.DefaultImpls.findMainActivity(dialog).getString(R.string.profile_edit_unsaved_changes_message);
        String mfmButton = AppScreen.DefaultImpls.findMainActivity(dialog).getString(R.string.general_save);
        String mfmCancel = AppScreen.DefaultImpls.findMainActivity(dialog).getString(R.string.general_cancel);
        // The confirm button is labelled Save and its action is bound to this dialog. The cancel
        // handler is a shared instance that holds no dialog.
        UserProfileCustomizationDialog$handleMobileShopButtonClick$1 onButtonLink = new UserProfileCustomizationDialog$handleMobileShopButtonClick$1(dialog);
        UserProfileCustomizationDialog$handleMobileShopButtonClick$2 onCancel = UserProfileCustomizationDialog$handleMobileShopButtonClick$2.INSTANCE;
        ConfirmationDialogKt.showConfirmationDialog$default(mfmTitle, mfmMessage, mfmButton, 0, onButtonLink, mfmCancel, onCancel, null, 840);
    }
}
