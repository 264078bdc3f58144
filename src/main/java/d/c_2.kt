package d

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * This maps each requested permission to whether it was granted.
 */
public class c_2 : a_2<Array<String>, Map<String, Boolean>>() {
    override fun a(context: Context, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun b(
        context: Context,
        input: Array<String>
    ): a_2.a_3<Map<String, Boolean>>? {
        // An empty request resolves at once to an empty map.
        if (input.isEmpty()) {
            return a_2.a_3(emptyMap())
        }
        // One permission that is not granted is enough to produce no immediate result.
        for (permission in input) {
            if (f0.a_2.a(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return null
            }
        }
        // All the permissions were granted, so return a positive result.
        return a_2.a_3(input.associateWith { true })
    }

    override fun c(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A cancelled request or missing data yields an empty map, not a map of false values.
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
        // zip stops at the shorter array. Three permissions with two results give a map of two
        // entries.
        return permissions.toList().zip(booleanResults).toMap()
    }
}
