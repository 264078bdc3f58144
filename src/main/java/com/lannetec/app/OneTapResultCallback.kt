package com.lannetec.app

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.auth.AuthManager
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.ApiException

/**
 * Receives the result of the One Tap sign-in started by startSignIn: its ID token signs in with
 * the "google" provider, for the e-mail address the sign-in was started for.
 */
class OneTapResultCallback(private val activity: MainActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            Log.w("MainActivity", "One Tap sign-in cancelled: " + result.resultCode)
            return
        }
        try {
            val credential = Identity.getSignInClient(activity).getSignInCredentialFromIntent(result.data)
            val token = credential.googleIdToken ?: return
            AuthManager.loginWithProvider("google", token, activity.pendingSignInEmail)
        } catch (e: ApiException) {
            Log.e("MainActivity", "One Tap sign-in failed: " + e.message, e)
        }
    }
}
