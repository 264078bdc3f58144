package com.lannetec.app.ui.sections.userProfile.edit

import analytics.AmplitudeWrapper
import com.lannetec.app.ui.sections.shop.ShopFragment
import navigation.Navigator
import app.callbacks2.Analytics

internal class MobileShopSelectionCallback(private val dialog: UserProfileCustomizationDialog) : (Boolean) -> kotlin.Unit {
    override fun invoke(success: Boolean) {
        // The page name is tracked whether or not the save succeeded. On failure the profile is
        // not reloaded and there is no navigation.
        // Event 98 is "Mobile_ShopOpened" in AmplitudeWrapper's table, the one shop-opening
        // event no other caller sends.
        Analytics.track(
            AmplitudeWrapper.EventProperty.PAGENAME,
            Navigator.lastPageName,
            98
        )
        if (success) {
            this.dialog.viewModel.loadProfile()
            Navigator.navigateTo(ShopFragment.Companion.newInstance())
        }
    }
}
