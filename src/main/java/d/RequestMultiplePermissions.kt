/*
 * Requests several runtime permissions at once and yields a map from each permission to whether it
 * was granted. The request is skipped when nothing is asked for or everything is already granted.
 * Otherwise the reply's grant codes are turned into booleans.
 */
package d

import androidx.activity.result.contract.ActivityResultContract as a_2
import androidx.core.content.ContextCompat
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

public class RequestMultiplePermissions : a_2<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): a_2.SynchronousResult<Map<String, Boolean>>? {
        // An empty request finishes at once with an empty map.
        if (input.isEmpty()) {
            return a_2.SynchronousResult(emptyMap())
        }
        for (permission in input) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // Returning null makes the launcher send the request intent built by createIntent.
                return null
            }
        }
        // All the permissions were granted, so return a positive result.
        return a_2.SynchronousResult(input.associateWith { true })
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A failed result code, missing reply data or a missing array yields an empty map.
        if (resultCode != Activity.RESULT_OK) {
            return emptyMap()
        }
        if (intent == null) {
            return emptyMap()
        }
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS") ?: return emptyMap()
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS") ?: return emptyMap()
        val resultSize = grantResults.size
        val booleanResults = ArrayList<Boolean>(resultSize)
        for (grantResult in grantResults) {
            booleanResults.add(grantResult == PackageManager.PERMISSION_GRANTED)
        }
        // zip stops at the shorter list, so three permissions with two results give a two-entry
        // map; a repeated permission keeps its last result.
        return permissions.toList().zip(booleanResults).toMap()
    }
}
