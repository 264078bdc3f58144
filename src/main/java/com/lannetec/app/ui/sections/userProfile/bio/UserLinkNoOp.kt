/*
 * A click action that does nothing, for places needing a no-argument callback.
 */
package com.lannetec.app.ui.sections.userProfile.bio

object UserLinkNoOp : (() -> Unit) {

    override fun invoke() {
        // does nothing
    }
}
