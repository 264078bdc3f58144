/*
 * Handles the reply to a leave-group request. On a successful status it logs, records an analytics
 * event, notifies each listener in GroupManager's group-leave list, then reports true. An error
 * status shows a toast with the error body and reports false, and a transport failure only logs
 * and reports false.
 */
package app.group

import android.widget.Toast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import analytics.AmplitudeWrapper
import app.callbacks2.Analytics
import app.files.Logger
import app.files.ToastUtils
import app.group.GroupManager.Companion.TAG
import com.lannetec.app.api.data.shared.GenericResponse

class GroupLeaveCallback(
    private val groupId: String, private val callback: (Boolean) -> Unit
) : Callback<GenericResponse> {

    override fun onResponse(call: Call<GenericResponse>, response: Response<GenericResponse>) {
        val success = response.isSuccessful
        if (success) {
            Logger.info(TAG, "Group was successfully left: groupId=$groupId")
            Analytics.track(AmplitudeWrapper.EventProperty.GROUPID, groupId, 8)

            // Walks a copy, so a listener that adds or removes listeners inside onGroupLeft does
            // not change the list being iterated; null entries are skipped.
            for (listener in GroupManager.groupLeaveListeners.listeners.toList()) {
                listener?.onGroupLeft()
            }

            callback(true)
        } else {
            ToastUtils.show(Toast.LENGTH_SHORT, "Error: " + response.errorBody()?.string())
            val errorMessage = "Group leave failed: groupId=$groupId"
            Log.e(TAG, errorMessage)
            callback(false)
        }
    }

    override fun onFailure(call: Call<GenericResponse>, t: Throwable) {
        val errorMessage = "Group leave failed: groupId=$groupId"
        Log.e(TAG, errorMessage, t)
        callback(false)
    }
}
