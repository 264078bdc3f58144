/*
 * Reloads the fragment's profile on each call, discarding the String result it receives.
 */
package com.lannetec.app.ui.sections.userProfile.actions

internal class ProfileReloadOnString(private val fragment: UserProfileActionsFragment) : Function1<String, kotlin.Unit> {
    override fun invoke(result: String) {
        fragment.viewModel.loadProfile()
    }
}
