/*
 * Handles the reply to a group membership request of a given type and reports success as a
 * Boolean. On a successful status it logs, records an analytics event chosen by the request type
 * when a body is present, then reports true. On an error status it shows a toast with the raw
 * error body, logs, reports false and then opens a confirmation dialog with a single OK button. A
 * transport failure only logs and reports false.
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
import app.files.showConfirmationDialog
import app.group.GroupManager.Companion.TAG
import app.group.GroupManager.GroupRequestType
import com.lannetec.app.api.data.groups.GroupMembership
import com.lannetec.app.core.NativeAndroidLayerApplication

class GroupJoinCallback(
    private val groupId: String,
    private val joinAction: GroupRequestType,
    private val callback: (Boolean) -> Unit,
) : Callback<GroupMembership> {

    override fun onResponse(
        call: Call<GroupMembership>,
        response: Response<GroupMembership>,
    ) {
        val success = response.isSuccessful
        if (success) {
            Logger.info(TAG, "Group was successfully joined: groupId=$groupId, joinAction=$joinAction")

            // The event is tracked only when a membership body came back, but the caller is told
            // true either way.
            if (response.body() != null) {
                when (joinAction) {
                    GroupRequestType.Join -> {
                        // Join sets the accessed-from-client property to false as well, while
                        // Accept and Cancel track only the group id.
                        val properties = mapOf(
                            AmplitudeWrapper.EventProperty.GROUPID to groupId,
                            AmplitudeWrapper.EventProperty.ACCESSEDFROMCLIENT to false
                        )
                        AmplitudeWrapper.trackEvent(7, properties)
                    }

                    GroupRequestType.Accept -> {
                        Analytics.track(AmplitudeWrapper.EventProperty.GROUPID, groupId, 5)
                    }

                    GroupRequestType.Cancel -> {
                        Analytics.track(AmplitudeWrapper.EventProperty.GROUPID, groupId, 11)
                    }
                }
            }

            callback(true)
        } else {
            ToastUtils.show(Toast.LENGTH_SHORT, "Error: " + response.errorBody()?.string())
            val errorMessage = "Group join failed: groupId=$groupId, joinAction=$joinAction"
            Log.e(TAG, errorMessage)
            // The caller's callback returns before the dialog is requested, so anything it does on
            // failure happens first.
            callback(false)

            val mainActivity = NativeAndroidLayerApplication.instance.mainActivity

            val dialogTitle = mainActivity.getString(2131951933)
            val dialogMessage = mainActivity.getString(2131952070)
            val categoryName = mainActivity.getString(com.lannetec.app.R.string.general_ok)

            showConfirmationDialog(
                dialogTitle,
                dialogMessage,
                categoryName,
                modalNamespace = "group_join_error"
            )
        }
    }

    override fun onFailure(
        call: Call<GroupMembership>,
        t: Throwable,
    ) {
        // Transport failures show neither the toast nor the dialog.
        val errorMessage = "Group join failed: groupId=$groupId, joinAction=$joinAction"
        Log.e(TAG, errorMessage, t)
        callback(false)
    }
}
