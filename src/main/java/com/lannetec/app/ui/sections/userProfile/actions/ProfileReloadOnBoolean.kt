/*
 * Reloads the fragment's profile whenever invoked, ignoring the Boolean result's value entirely.
 */
package com.lannetec.app.ui.sections.userProfile.actions

internal class ProfileReloadOnBoolean(private val fragment: UserProfileActionsFragment) : Function1<Boolean, kotlin.Unit> {
    override fun invoke(result: Boolean) {
        fragment.viewModel.loadProfile()
    }
}
