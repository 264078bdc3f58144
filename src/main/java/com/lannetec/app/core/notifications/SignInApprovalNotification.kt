package com.lannetec.app.core.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.getSystemService
import app.api.ApiClients
import app.auth.CurrentUserHolder
import com.unity3d.player.UnityPlayerActivity
import com.lannetec.app.R
import com.lannetec.app.api.data.auth.push2fa.LoginRequestRespondRequest
import app.files.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.settings.UserSettings

/**
 * Builds the parts of the "another device wants to sign in" notification and
 * routes the Approve / Deny actions to the login request API.
 *
 * Each action carries a `requestId` and is delivered to [ActionReceiver]:
 *
 *  - **Approve** – responds to the login request with `"approve"`
 *  - **Deny**    – responds to the login request with `"deny"`
 *
 * Both buttons run in a [BroadcastReceiver] ([ActionReceiver]) so the main
 * activity does not need to be open; on failure we surface a notification so
 * the user knows the response did not go through.
 */
object SignInApprovalNotification {

    private const val TAG = "SignInApprovalNotification"

    // Notification channel used for sign-in approvals.
    const val CHANNEL_ID = "sign_in_approval_channel"

    // Broadcast actions — these wire the [ActionReceiver] handling approve/deny.
    const val ACTION_APPROVE = "com.lannetec.app.SIGN_IN_APPROVAL_APPROVE"
    const val ACTION_DENY = "com.lannetec.app.SIGN_IN_APPROVAL_DENY"

    // Intent extra key carried in the notification action intent —
    // ActionReceiver reads it to build the API call.
    const val EXTRA_REQUEST_ID = "requestId"

    /**
     * Shows an error notification when an approve/deny API call fails, so the
     * user is aware the response did not go through.
     */
    fun showSignInApprovalFailure(context: Context, requestId: String) {
        val manager = context.getSystemService<NotificationManager>() as NotificationManager
        val text = context.getString(R.string.sign_in_approval_failed_body)
        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
            setSmallIcon(R.drawable.ic_stat_notification)
            setContentTitle(context.getString(R.string.sign_in_approval_failure_title))
            setContentText(text)
            setStyle(NotificationCompat.BigTextStyle().bigText(text))
            setOnlyAlertOnce(true)
            setAutoCancel(true)
        }

        // The id is requestId.hashCode(), the same id ActionReceiver cancels. The failure notice
        // therefore reuses the slot of this request's notification. Two requests whose hashes
        // collide would also share one slot.
        manager.notify(requestId.hashCode(), notificationBuilder.build())
    }

    /**
     * Builds a [NotificationCompat.Action] titled with [titleRes] that sends the
     * [action] broadcast to [ActionReceiver], with [requestId] attached as both
     * the intent identifier and an extra so it is retrievable in the receiver.
     */
    fun createNotificationAction(
        requestId: String,
        titleRes: Int,
        context: Context,
        action: String
    ): NotificationCompat.Action {
        val intent = Intent(context, ActionReceiver::class.java)
            .setAction(action)
            .setIdentifier(requestId)  // keeps intents of different requests distinct
            .putExtra(EXTRA_REQUEST_ID, requestId)

        // The request code is requestId.hashCode() + action.hashCode(), so Approve and Deny for
        // one request get different PendingIntents. With FLAG_UPDATE_CURRENT, a matching
        // PendingIntent that already exists keeps its token and gets this intent's extras.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestId.hashCode() + action.hashCode(),  // Unique per request and action
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        return NotificationCompat.Action.Builder(
            R.drawable.ic_sign_in_approval_action,
            context.getString(titleRes),
            pendingIntent
        ).build()
    }

    /**
     * Receives the Approve / Deny broadcasts from the notification actions.
     * Loads the auth cookies from [UserSettings] if they are missing, then
     * responds to the login request.
     */
    class ActionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The platform types both parameters as nullable. Without either one there is no
            // request to answer.
            if (context == null || intent == null) return

            // Pull the requestId out of the broadcast extras — both actions
            // depend on it.
            val requestId = intent.getStringExtra(EXTRA_REQUEST_ID)
            // A missing or empty id returns before goAsync(), so there is no pending result to
            // finish.
            if (requestId.isNullOrEmpty()) {
                Log.w(TAG, "Sign-in approval action carried no request id")
                return
            }

            // Translate the local action strings into the API's action values
            // ("approve" / "deny"). Unknown actions are logged and dropped.
            val response = when (intent.action) {
                ACTION_APPROVE -> "approve"
                ACTION_DENY -> "deny"
                else -> {
                    Log.w(TAG, "Unexpected action: ${intent.action}")
                    // This returns before the cancel below, so an unknown action leaves the
                    // notification on screen.
                    return
                }
            }

            // dismiss the notification immediately — the user has made their choice
            FCMService.NotificationHelper.cancelNotification(context, requestId.hashCode())

            // The process may have been started just for this broadcast, so the
            // auth cookies may not be loaded yet; restore them from settings.
            CurrentUserHolder.instance.apply {
                // Settings are read only when the auth cookie is null or empty. The 2FA cookie is
                // loaded only when an auth cookie was found; otherwise it keeps whatever it held.
                if (UnityPlayerActivity.authCookie.isNullOrEmpty()) {
                    UnityPlayerActivity.authCookie = UserSettings.getValue(null, "authCookie") as? String
                    if (UnityPlayerActivity.authCookie != null) {
                        UnityPlayerActivity.twoFactorAuthCookie =
                            UserSettings.getValue(null, "twoFactorAuthCookie") as? String
                    }
                }
            }

            // Hold the broadcast alive until the API call completes.
            val pendingResult = goAsync()

            Logger.info(TAG, "Responding $response to login request $requestId")

            // From here on, each callback path calls result.finish() exactly once. Until then the
            // broadcast stays open for the network round trip.
            ApiClients.authApi.respondToLoginRequest(
                requestId,
                LoginRequestRespondRequest(response)
            )
                .enqueue(LoginResponseCallback(context, requestId, pendingResult))
        }

        /**
         * Handles the result of the login request response; failures are shown
         * to the user as a notification.
         */
        private class LoginResponseCallback(
            private val context: Context,
            private val requestId: String,
            private val result: BroadcastReceiver.PendingResult
        ) : Callback<Void> {
            /**
             * This covers failures with no HTTP response at all, such as no network.
             */
            override fun onFailure(call: Call<Void>, t: Throwable) {
                Log.e(TAG, "Login request response failed: ${t.message}")
                // Let the user know the response did not go through
                showSignInApprovalFailure(context, requestId)

                // Release the held broadcast pending result.
                result.finish()
            }
            /**
             * A 2xx response finishes quietly. The failure notice is shown only for non-2xx.
             */
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (!response.isSuccessful) {
                    // Non-2xx means the server rejected the request
                    // So schedule a notification to notify the user
                    Log.e(TAG, "Login request response rejected with ${response.code()}")
                    showSignInApprovalFailure(context, requestId)
                }
                // This runs for both accepted and rejected responses.
                result.finish()
            }
        }
    }
}
