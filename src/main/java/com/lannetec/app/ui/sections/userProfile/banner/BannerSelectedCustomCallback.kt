/*
 * Receives the load result of the custom image banner preview and takes no action on it.
 */
package com.lannetec.app.ui.sections.userProfile.banner

internal object BannerSelectedCustomCallback : (Boolean) -> Unit {
    override fun invoke(finalUrl: Boolean) {
    }
}
