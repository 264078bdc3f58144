package com.lannetec.app.ui.sections.upgradeFlow

/**
 * Calls showCompleteScreen on a true result. Otherwise it calls dismiss().
 */
internal class FinalizeUpgradeResultCallback(private val fragment: AccountUpgradeFragment) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            fragment.showCompleteScreen()
        }
        else
        {
            fragment.dismiss()
        }
    }
}
