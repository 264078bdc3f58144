/*
 * Receives the load result when the fragment draws the avatar banner; takes no action.
 */
package com.lannetec.app.ui.sections.userProfile.banner

internal object UpdateUiAvatarCallback : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
    }
}
