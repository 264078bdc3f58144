package app.group

import Sa.d_2
import Sa.f_2
import Sa.z_2
import android.util.Log
import app.analytics.VRCEvent
import app.callbacks2.Analytics
import app.files.Logger
import app.files.ToastUtils
import app.group.GroupManager.Companion.TAG
import com.lannetec.app.api.data.shared.GenericResponse

class GroupLeaveCallback(
    private val groupId: String, private val callback: (Boolean) -> Unit
) : f_2<GenericResponse> {

    override fun o(call: d_2<GenericResponse>, response: z_2<GenericResponse>) {
        val success = response.a.e()
        if (success) {
            Logger.info(TAG, "Group was successfully left: groupId=$groupId")
            Analytics.trackWithProperty(VRCEvent.EventProperty.GROUPID, groupId, 8, 4)

            // Iterating a copy lets listeners add or remove themselves during onGroupLeft without
            // disturbing the loop. Null entries are skipped.
            for (listener in GroupManager.groupLeaveListeners.listeners.toList()) {
                listener?.onGroupLeft()
            }

            // Analytics and listeners run first, so the caller sees true only after both.
            callback(true)
        } else {
            ToastUtils.show(0, "Error: " + response.c)
            val errorMessage = "Group leave failed: groupId=$groupId"
            Log.e(TAG, errorMessage)
            callback(false)
        }
    }

    override fun i(call: d_2<GenericResponse>, t: Throwable) {
        val errorMessage = "Group leave failed: groupId=$groupId"
        Log.e(TAG, errorMessage, t)
        callback(false)
    }
}
