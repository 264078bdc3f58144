package com.lannetec.app.ui.sections.userProfile.edit

import analytics.AmplitudeWrapper
import com.lannetec.app.ui.sections.shop.ShopFragment
import navigation.Navigator
import app.callbacks2.Analytics

internal class MobileShopSelectionCallback(private val dialog: UserProfileCustomizationDialog) : (Boolean) -> kotlin.Unit {
    override fun invoke(success: Boolean) {
        // The page name is tracked whether or not the save succeeded. On failure the profile is
        // not reloaded and there is no navigation.
        Analytics.trackProperty(
            AmplitudeWrapper.EventProperty.PAGENAME,
            Navigator.getLastPageName()
        )
        if (success) {
            this.dialog.viewModel.loadProfile()
            Navigator.navigateTo(ShopFragment.Companion.newInstance())
        }
    }
}
