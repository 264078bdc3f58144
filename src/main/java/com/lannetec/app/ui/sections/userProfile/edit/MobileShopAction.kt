/*
 * Closes the dialog, saves pending profile changes, and lets MobileShopSelectionCallback act on
 * the result.
 */
package com.lannetec.app.ui.sections.userProfile.edit

internal class MobileShopAction(private val dialog: UserProfileCustomizationDialog) : () -> kotlin.Unit {
    override fun invoke() {
        val dialog = this.dialog
        dialog.dismiss()
        dialog.viewModel.saveChanges(MobileShopSelectionCallback(dialog))
    }
}
