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
import com.lannetec.app.core.NativeAndroidLayerApplication
import java.text.MessageFormat

/**
 * Analytics is recorded only for successful blocks, before the callback gets true.
 */
class GroupBlockCallback(
    private val groupId: String,
    private val callback: (Boolean) -> Unit
) : f_2<GenericResponse> {

    override fun o(call: d_2<GenericResponse>, response: z_2<GenericResponse>) {
        val success = response.a.e()
        if (success) {
            Logger.info(TAG, "Group was successfully blocked: groupId=$groupId")
            Analytics.trackWithProperty(VRCEvent.EventProperty.GROUPID, groupId, 6, 4)
            callback(true)
        } else {
            // The toast appears only for unsuccessful responses. Thrown failures are logged
            // silently and just report false.
            ToastUtils.show(
                0, MessageFormat.format(
                    NativeAndroidLayerApplication.instance.context.getString(
                        app.r.string.general_error_error_message
                    ), response.c
                )
            )
            val errorMessage = "Group block failed: groupId=$groupId"
            Log.e(TAG, errorMessage)
            callback(false)
        }
    }

    override fun i(call: d_2<GenericResponse>, t: Throwable) {
        val errorMessage = "Group block failed: groupId=$groupId"
        Log.e(TAG, errorMessage, t)
        callback(false)
    }
}
