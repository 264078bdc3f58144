package app.auth

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import app.files.Logger
import app.helpers.getErrorMessage
import com.lannetec.app.api.data.auth.Verify

/**
 * Handles the result of a step-up authorization request.
 * On success the response body and any returned cookie are stored in the auth state,
 * on failure the error message is stored. The callback receives the state in both cases.
 */
class StepUpAuthCallback(
    private val state: CurrentUserHolder.AuthState,
    private val callback: (CurrentUserHolder.AuthState) -> Unit
) : Callback<Verify?> {
    /**
     * Both branches end by passing the same state object to the callback, so the caller tells the
     * outcome apart by reading verify, cookie and errorMessage.
     */
    override fun onResponse(call: Call<Verify?>, response: Response<Verify?>) {
        Logger.info("AuthManager", "Submitting step-up authorization")
        val httpResponse: okhttp3.Response = response.raw()
        if (httpResponse.isSuccessful) {
            Logger.info("AuthManager", "Step-up authorization accepted")
            state.verify = response.body()
            // The stored cookie is replaced only by a non-null, non-empty header, so an earlier
            // cookie survives a response without one.
            val cookie: String? = httpResponse.header("Set-Cookie")
            if (cookie != null && !cookie.isEmpty()) {
                state.cookie = cookie
            }
        } else {
            val errorTxt = getErrorMessage(response.errorBody())
            val errorMessage =
                "Step-up authorization failed: Response code: " + httpResponse.code + " | Error message: " + errorTxt
            Logger.error("AuthManager", errorMessage)
            state.errorMessage = errorTxt
        }
        callback.invoke(state)
    }

    override fun onFailure(call: Call<Verify?>, t: Throwable) {
        val errorMessage = "Step-up authorization failed: " + t.message
        Log.e("AuthManager", errorMessage, t)
        // A throwable without a message still leaves a non-null errorMessage.
        state.errorMessage = t.message ?: "Unknown error"
        callback.invoke(state)
    }
}
