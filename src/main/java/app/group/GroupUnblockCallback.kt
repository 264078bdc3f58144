package app.group

import android.widget.Toast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import app.files.Logger
import app.files.ToastUtils
import app.moderation.GroupUnblockHandler
import com.lannetec.app.core.NativeAndroidLayerApplication
import app.callbacks2.Analytics
import analytics.AmplitudeWrapper
import com.lannetec.app.api.data.shared.GenericResponse
import java.text.MessageFormat

/**
 * Reports each unblock response to callback exactly once. It passes true only when response.isSuccessful
 * holds, and false on every other path.
 */
class GroupUnblockCallback(val groupId: String, val callback: GroupUnblockHandler) : Callback<GenericResponse> {

    override fun onFailure(call: Call<GenericResponse>, t: Throwable) {
        Log.e(GroupManager.getTag(), "Group unblock failed: groupId=$groupId", t)
        callback.invoke(false)
    }

    override fun onResponse(call: Call<GenericResponse>, response: Response<GenericResponse>) {
        // Any other response shows an error toast with response.errorBody() formatted into the string
        // pattern, then reports false.
        if (response.isSuccessful) {
            Logger.info(GroupManager.getTag(), "Group was successfully unblocked: groupId=" + groupId)
            Analytics.track(AmplitudeWrapper.EventProperty.GROUPID, groupId, 12)
            callback.invoke(true)
            return
        }
        val errorMessage = NativeAndroidLayerApplication.instance.getString(2131951936)
        val format = MessageFormat.format(errorMessage, response.errorBody()?.string())
        ToastUtils.showError(Toast.LENGTH_SHORT, format)
        Log.e(GroupManager.getTag(), "Group unblock failed: groupId=$groupId")
        callback.invoke(false)
    }
}
