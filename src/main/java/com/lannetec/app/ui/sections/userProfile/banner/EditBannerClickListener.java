package com.lannetec.app.ui.sections.userProfile.banner;

import android.view.View;

import ca.l_2;

import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel;
import com.lannetec.app.ui.sections.userProfile.edit.customizationTypes.BannerCustomization;

/**
 * Opens the banner customization dialog for this profile's view model. Repeated taps do not open a
 * second copy.
 */
public final class EditBannerClickListener implements View.OnClickListener {
    public final /* synthetic */ UserProfileBannerFragment fragment;

    public /* synthetic */ EditBannerClickListener(UserProfileBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        UserProfileBannerFragment.Companion companion = UserProfileBannerFragment.Companion;
        UserProfileBannerFragment fragment = this.fragment;
        l_2.e(fragment, "this$0");
        // The same tag string is used here and when the dialog is attached below. Changing one
        // without the other breaks this early return.
        if (fragment.J().B("BannerCustomization") != null) {
            return;
        }
        BannerCustomization.Companion companion2 = BannerCustomization.Companion;
        String dialogTag = "BannerCustomization";
        UserProfileViewModel model = fragment.getViewModel();
        UserProfileBannerFragment$onEditBannerButtonClicked$dialog$1 callback = new UserProfileBannerFragment$onEditBannerButtonClicked$dialog$1(fragment);
        companion2.getClass();
        BannerCustomization bannerCustomization = new BannerCustomization(dialogTag, model, callback);
        bannerCustomization.A0(fragment.J(), "BannerCustomization");
    }
}
