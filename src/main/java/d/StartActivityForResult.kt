/*
 * Launches a caller-built Intent unchanged and returns its result code and data intent
 * uninterpreted, so the caller checks the code.
 */
package d

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract as a_2
import android.content.Context
import android.content.Intent

public class StartActivityForResult : a_2<Intent, ActivityResult>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)
}
