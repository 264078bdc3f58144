/*
 * Defines the states a user profile screen moves through: loading, editing, a loaded result or an
 * error message.
 */
package com.lannetec.app.ui.sections.userProfile

sealed class UserProfileState {
    object Loading : UserProfileState()
    object Editing : UserProfileState()
    data class Success(val data: UserProfileViewModel.ProfileData) : UserProfileState()
    data class Error(val message: String) : UserProfileState()
}
