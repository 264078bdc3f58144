/*
 * Takes a One Tap begin-sign-in result, records the e-mail on the activity as pendingSignInEmail,
 * then launches the result's intent sender through the activity's signInLauncher.
 */
package com.lannetec.app

import androidx.activity.result.IntentSenderRequest

import com.google.android.gms.auth.api.identity.BeginSignInResult


class SignInIntentLauncher(
    val email: String,
    val activity: MainActivity
) : (BeginSignInResult) -> Unit {
    override fun invoke(p1: BeginSignInResult) {
        val pendingIntentToLaunch = p1.pendingIntent.intentSender
        val request = IntentSenderRequest.Builder(pendingIntentToLaunch).build()

        // Set before the launch, so it is in place when the result returns.
        activity.pendingSignInEmail = email

        val signInLauncher = activity.signInLauncher

        signInLauncher.launch(request)
    }
}
