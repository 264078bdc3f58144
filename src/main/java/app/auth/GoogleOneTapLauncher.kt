/*
 * Holds the Google One Tap client, request and result launcher as process-wide singletons and
 * starts sign-in with them. Starting records google as the provider and asks the client to begin
 * sign-in. On success it launches the returned pending intent's sender through the launcher, and
 * failures go to FailureListener(1). All three lateinit fields must be assigned before
 * startOneTapSignIn, or reading them throws UninitializedPropertyAccessException.
 */
package app.auth

import app.handlers.FailureListener
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.files.Logger
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.lannetec.app.core.NativeAndroidLayerApplication

/**
 * Handles launching and result handling for Google One-Tap sign-in.
 */
object GoogleOneTapLauncher {

    lateinit var oneTapClient: SignInClient
    lateinit var signInRequest: BeginSignInRequest
    lateinit var googleSignInIntentResultLauncher: ActivityResultLauncher<IntentSenderRequest>

    fun startOneTapSignIn() {
        Logger.info("GoogleOAuth", "Starting Google One-Tap sign-in")

        // Set before the asynchronous request, so the provider stays google even when sign-in then
        // fails.
        CurrentUserHolder.setProvider("google")

        // Success and failure listeners are bound to the main activity
        val activity = NativeAndroidLayerApplication.instance.mainActivity
        oneTapClient.beginSignIn(signInRequest)
            .addOnSuccessListener(activity) { result ->
                Logger.info("GoogleOAuth", "Google One-Tap sign-in successful, launching intent sender")
                val intentSender = result.pendingIntent.intentSender
                googleSignInIntentResultLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
            }
            .addOnFailureListener(activity, FailureListener(1))
    }
}
