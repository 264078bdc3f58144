/*
 * Starts an IntentSender through the activity result API. createIntent packs the request under a
 * fixed action and extra, which the androidx result registry recognises and launches as an
 * IntentSender. The reply comes back as the raw result code and data.
 */
package d

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract as a_2
import android.content.Context
import android.content.Intent

public class StartIntentSenderForResult : a_2<IntentSenderRequest, ActivityResult>() {

    override fun createIntent(context: Context, input: IntentSenderRequest): Intent {
        return Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)
}
