/*
 * Receives the load result when the fragment draws a custom image banner; takes no action.
 */
package com.lannetec.app.ui.sections.userProfile.banner

internal object UpdateUiCustomCallback : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
    }
}
