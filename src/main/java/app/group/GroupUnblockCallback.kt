package app.group

import Sa.d_2
import Sa.f_2
import Sa.z_2
import android.util.Log
import app.files.ToastUtils
import app.moderation.GroupUnblockHandler
import app.init.PlatformHelper
import app.callbacks2.Analytics
import analytics.AmplitudeWrapper
import com.lannetec.app.api.data.shared.GenericResponse
import java.text.MessageFormat

/**
 * Reports each unblock response to callback exactly once. It passes true only when response.a.e()
 * holds, and false on every other path.
 */
class GroupUnblockCallback(val groupId: String, val callback: GroupUnblockHandler) : f_2<GenericResponse> {

    override fun i(call: d_2<GenericResponse>, t: Throwable) {
        Log.e(GroupManager.getTag(), "Group unblock failed: groupId=$groupId", t)
        callback.invoke(false)
    }

    override fun o(call: d_2<GenericResponse>, response: z_2<GenericResponse>) {
        // Any other response shows an error toast with response.c formatted into the string
        // pattern, then reports false.
        if (response.a.e()) {
            PlatformHelper.logMessage("Group was successfully unblocked: groupId=", groupId, GroupManager.getTag())
            Analytics.track(AmplitudeWrapper.EventProperty.GROUPID, groupId, 12, 4)
            callback.invoke(true)
            return
        }
        val errorMessage = PlatformHelper.getString(2131951936, "Companion.instance.conte\u2026eral_error_error_message)")
        val format = MessageFormat.format(errorMessage, response.c)
        ToastUtils.showError(0, format)
        Log.e(GroupManager.getTag(), "Group unblock failed: groupId=$groupId")
        callback.invoke(false)
    }
}
