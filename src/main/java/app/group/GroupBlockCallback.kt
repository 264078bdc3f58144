/*
 * Handles the server's reply to a request that blocks a group and reduces it to one Boolean for
 * the caller. A successful HTTP status logs, records an analytics event with the group id and
 * reports true, and the body is never read. An error status shows a short toast built from a
 * localized error text and the error body, then reports false. A transport failure only logs and
 * reports false.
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
import com.lannetec.app.core.NativeAndroidLayerApplication
import java.text.MessageFormat

class GroupBlockCallback(
    private val groupId: String,
    private val callback: (Boolean) -> Unit
) : Callback<GenericResponse> {

    override fun onResponse(call: Call<GenericResponse>, response: Response<GenericResponse>) {
        val success = response.isSuccessful
        if (success) {
            Logger.info(TAG, "Group was successfully blocked: groupId=$groupId")
            Analytics.track(AmplitudeWrapper.EventProperty.GROUPID, groupId, 6)
            callback(true)
        } else {
            // The localized string acts as a MessageFormat pattern with the error body text as
            // argument 0; a missing error body is passed as null.
            ToastUtils.show(
                Toast.LENGTH_SHORT, MessageFormat.format(
                    NativeAndroidLayerApplication.instance.context.getString(
                        com.lannetec.app.R.string.general_error_error_message
                    ), response.errorBody()?.string()
                )
            )
            val errorMessage = "Group block failed: groupId=$groupId"
            Log.e(TAG, errorMessage)
            callback(false)
        }
    }

    override fun onFailure(call: Call<GenericResponse>, t: Throwable) {
        val errorMessage = "Group block failed: groupId=$groupId"
        // Unlike an error status, a network or conversion failure shows no toast.
        Log.e(TAG, errorMessage, t)
        callback(false)
    }
}
