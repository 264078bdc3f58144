/*
 * Finishes login with the fetched user once the recovery code is accepted, passing false to
 * AuthManager.completeLogin.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import app.auth.AuthManager
import com.lannetec.app.api.data.users.User

internal object RecoveryCodeVerifySuccessHandler : Function1<User, Unit> {
    override fun invoke(user: User) {
        AuthManager.completeLogin(user, false)
    }
}
