/*
 * Receives the load result of the avatar banner preview and takes no action on it.
 */
package com.lannetec.app.ui.sections.userProfile.banner

internal object BannerSelectedAvatarCallback : (Boolean) -> Unit {
    override fun invoke(finalUrl: Boolean) {
    }
}
