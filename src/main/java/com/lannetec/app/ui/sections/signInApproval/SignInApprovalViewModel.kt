/*
 * Runs the sign-in approval flow as LiveData: onRequestProvided fetches the login request,
 * OnRequestProvidedCallback writes Review or Failed into _state, and submitResponse sends the
 * user's decision and ends in Answered or Failed. At most one Retrofit call is kept in activeCall;
 * each callback clears it, and onCleared cancels it so the cancelled call's onFailure returns
 * without writing state. failureState maps HTTP codes for both paths.
 */
package com.lannetec.app.ui.sections.signInApproval

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiClients
import com.lannetec.app.api.data.auth.push2fa.LoginRequestRespondRequest
import app.helpers.getErrorMessage
import app.files.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection

class SignInApprovalViewModel : ViewModel() {

    /**
     * Log tag, also used by OnRequestProvidedCallback.
     */
    internal val tag = "SignInApprovalViewModel"

    // Loading is the initial state.
    internal val _state = MutableLiveData<SignInApprovalState>(SignInApprovalState.Loading)
    val state: LiveData<SignInApprovalState> = _state

    /**
     * The lookup or answer call in flight, or null; set before enqueue so onCleared can cancel it.
     */
    internal var activeCall: Call<*>? = null

    override fun onCleared() {
        activeCall?.cancel()
        activeCall = null
    }

    /** Looks up the login request [requestId] to review; ignored once a lookup or answer has started. */
    fun onRequestProvided(requestId: String) {
        // A second lookup is dropped while one is running or once the state has left Loading, so
        // the request is fetched at most once per model, even after a failure.
        if (activeCall != null || _state.value !is SignInApprovalState.Loading) return
        val call = ApiClients.authApi.getLoginRequest(requestId)
        activeCall = call
        call.enqueue(OnRequestProvidedCallback(this, requestId))
    }

    /**
     * Sends [decision] as the answer to the request under review. Does nothing
     * unless the state is [SignInApprovalState.Review].
     */
    fun submitResponse(decision: String) {
        val review = _state.value as? SignInApprovalState.Review ?: return

        // Moving to Responding before enqueueing also makes a repeated submit return at the cast
        // above.
        _state.value = SignInApprovalState.Responding

        val request = LoginRequestRespondRequest(decision)
        val call = ApiClients.authApi.respondToLoginRequest(review.requestId, request)
        activeCall = call
        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                activeCall = null
                // On success, any decision string other than "approve" is recorded as
                // Answered(false).
                if (response.raw().isSuccessful) {
                    // Record the user's own decision only after the server has
                    // actually accepted it.
                    _state.value = SignInApprovalState.Answered(decision == "approve")
                } else {
                    Logger.log(tag, "Login request response rejected with ${response.raw().code}")
                    _state.value = failureState(
                        response.raw().code,
                        getErrorMessage(response.errorBody()),
                    )
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                activeCall = null
                if (call.isCanceled) return
                Log.e(tag, "Login request response failed: ${t.message}")
                _state.value = SignInApprovalState.Failed(
                    SignInApprovalState.Reason.NETWORK,
                    t.message ?: "",
                )
            }
        })
    }

    /**
     * Maps an HTTP status to a Failed reason: 404 or 400 gives EXPIRED, 403 gives REJECTED, and
     * any other code, e.g. 500, gives UNKNOWN; the message is passed through unchanged.
     */
    internal fun failureState(code: Int, message: String): SignInApprovalState.Failed {
        return when (code) {
            HttpURLConnection.HTTP_NOT_FOUND, HttpURLConnection.HTTP_BAD_REQUEST ->
                SignInApprovalState.Failed(SignInApprovalState.Reason.EXPIRED, message)
            HttpURLConnection.HTTP_FORBIDDEN ->
                SignInApprovalState.Failed(SignInApprovalState.Reason.REJECTED, message)
            else -> SignInApprovalState.Failed(SignInApprovalState.Reason.UNKNOWN, message)
        }
    }

}
