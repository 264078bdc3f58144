/*
 * Reloads the fragment's profile on every call; the Boolean passed in is never read.
 */
package com.lannetec.app.ui.sections.userProfile.actions

internal class ProfileReloadOnBooleanAlt(private val fragment: UserProfileActionsFragment) : Function1<Boolean, kotlin.Unit> {
    override fun invoke(result: Boolean) {
        fragment.viewModel.loadProfile()
    }
}
