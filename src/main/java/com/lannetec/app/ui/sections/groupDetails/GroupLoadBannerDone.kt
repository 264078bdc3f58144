/*
 * No-op Boolean completion that ignores the banner load's result.
 */
package com.lannetec.app.ui.sections.groupDetails

internal object GroupLoadBannerDone : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {}
}
