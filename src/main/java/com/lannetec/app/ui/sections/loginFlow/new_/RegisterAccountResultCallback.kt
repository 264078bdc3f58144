/*
 * Receives the account-creation result. On success with a user id it stores the user, clears the
 * back stack and opens email verification; otherwise it clears isRequesting and refreshes the
 * continue button.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import androidx.fragment.app.FragmentManager
import app.auth.CurrentUserHolder
import com.lannetec.app.api.data.users.User
import com.lannetec.app.core.NativeAndroidLayerApplication

class RegisterAccountResultCallback(private val fragment: RegisterAccountFragment, private val email: String) : Function2<Boolean, User?, Unit> {
    override fun invoke(success: Boolean, user: User?) {
        with(fragment) {
            if (success && user?.id != null) {
                NativeAndroidLayerApplication.hCaptcha.reset()

                CurrentUserHolder.setCurrentUser(user)
                parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

                val maskedEmail = "${email.first()}******@${email.substringAfter("@")}"

                replaceStep(AddEmailVerifyFragment.newInstance(maskedEmail, false, true), false)

            } else {
                isRequesting = false
                updateContinueState()
            }
        }
    }
}
