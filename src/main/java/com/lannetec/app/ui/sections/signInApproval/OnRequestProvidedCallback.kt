/*
 * Retrofit callback for the login-request lookup started by
 * SignInApprovalViewModel.onRequestProvided; it clears the model's activeCall and moves its state
 * to Review on success or to a Failed state otherwise.
 */
package com.lannetec.app.ui.sections.signInApproval

import android.util.Log
import com.lannetec.app.api.data.auth.push2fa.LoginRequestDetails
import app.helpers.getErrorMessage
import app.files.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OnRequestProvidedCallback(
        private val model: SignInApprovalViewModel,
        private val requestId: String,
) : Callback<LoginRequestDetails> {

    override fun onResponse(
            call: Call<LoginRequestDetails>,
            response: Response<LoginRequestDetails>
    ) {
        // Cleared on every path, before the state changes.
        model.activeCall = null

        val details = response.body()
        // A 2xx code with a null body still counts as a failure and goes through failureState.
        if (response.raw().isSuccessful && details != null) {
            model._state.value = SignInApprovalState.Review(requestId, details)
            return
        }

        Logger.log(model.tag, "Login request lookup failed with ${response.raw().code}")
        model._state.value = model.failureState(response.raw().code, getErrorMessage(response.errorBody()))
    }

    override fun onFailure(call: Call<LoginRequestDetails>, t: Throwable) {
        model.activeCall = null
        // A call cancelled from onCleared ends here without touching state.
        if (call.isCanceled) return
        Log.e(model.tag, "Login request lookup failed: ${t.message}")
        model._state.value = SignInApprovalState.Failed(
            SignInApprovalState.Reason.NETWORK,
            t.message ?: "",
        )
    }
}
