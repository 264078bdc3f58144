/*
 * Callback that receives the success flag of a join attempt and changes no UI state. On success it
 * passes a message, the group id and the fragment's logTag to PlatformHelper.logMessage, worded by
 * whether the group was joined directly or an invite was requested. On failure it writes an error
 * to the Android log with no throwable.
 */
package com.lannetec.app.ui.sections.events

import android.util.Log
import app.init.PlatformHelper

// Handles the result of join group dialog.
internal class JoinGroupResultHandler(
    private val joinDirectly: Boolean, private val fragment: EventJoinGroupFragment, private val groupId: String
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            if (joinDirectly) {
                PlatformHelper.logMessage("Successfully joined group ", groupId, fragment.logTag)
            } else {
                PlatformHelper.logMessage("Successfully requested invite to group ", groupId, fragment.logTag)
            }
        } else {
            Log.e(fragment.logTag, "Failed to join group $groupId", null)
        }
    }
}
