/*
 * Opens the banner customization dialog on the profile banner. It passes the fragment's view model
 * and an EditBannerDialogCallback bound to the fragment, and it is shown on the fragment's child
 * manager.
 */
package com.lannetec.app.ui.sections.userProfile.banner;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel;
import com.lannetec.app.ui.sections.userProfile.edit.customizationTypes.BannerCustomization;

public final class EditBannerClickListener implements View.OnClickListener {
    public final /* synthetic */ UserProfileBannerFragment fragment;

    public /* synthetic */ EditBannerClickListener(UserProfileBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        UserProfileBannerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // If a dialog with this tag already exists, the click returns early, so repeated taps do
        // not stack dialogs.
        if (fragment.getChildFragmentManager().findFragmentByTag("BannerCustomization") != null) {
            return;
        }
        String dialogTag = "BannerCustomization";
        UserProfileViewModel model = fragment.getViewModel();
        EditBannerDialogCallback callback = new EditBannerDialogCallback(fragment);
        // The dialog receives the same tag string that it is shown and looked up under.
        BannerCustomization bannerCustomization = new BannerCustomization(dialogTag, model, callback);
        bannerCustomization.show(fragment.getChildFragmentManager(), "BannerCustomization");
    }
}
