/*
 * States of the sign-in approval screen, driven by SignInApprovalViewModel: Loading, then Review
 * after the lookup, Responding while the answer is sent, then Answered, or Failed with a Reason.
 */
package com.lannetec.app.ui.sections.signInApproval

import com.lannetec.app.api.data.auth.push2fa.LoginRequestDetails

sealed class SignInApprovalState {
    object Loading : SignInApprovalState()

    data class Review(
        val requestId: String,
        val details: LoginRequestDetails,
    ) : SignInApprovalState()

    object Responding : SignInApprovalState()

    data class Answered(val approved: Boolean) : SignInApprovalState()

    data class Failed(val reason: Reason, val message: String) : SignInApprovalState()

    object Finished : SignInApprovalState()

    enum class Reason {
        EXPIRED,
        REJECTED,
        NETWORK,
        UNKNOWN,
    }
}
