/*
 * Reloads the fragment's profile when a result bundle reports an unfriend, block or unblock;
 * absent keys read as false, so other results are ignored.
 */
package com.lannetec.app.ui.sections.userProfile.actions

import android.os.Bundle

internal class FriendButtonResultListener(private val fragment: UserProfileActionsFragment) : Function1<Bundle, kotlin.Unit> {
    override fun invoke(result: Bundle) {
        val unfriend = result.getBoolean("unfriend")
        val block = result.getBoolean("block")
        val unblock = result.getBoolean("unblock")
        if (unfriend || block || unblock) {
            fragment.viewModel.loadProfile()
        }
    }
}
