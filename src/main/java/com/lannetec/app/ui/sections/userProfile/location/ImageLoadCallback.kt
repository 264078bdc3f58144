/*
 * No-op image-load callback: the loaded flag is accepted and ignored.
 */
package com.lannetec.app.ui.sections.userProfile.location

internal object ImageLoadCallback : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
    }
}
