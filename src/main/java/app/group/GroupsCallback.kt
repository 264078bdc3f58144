/*
 * Adapts the reply to a request for a user's groups into a nullable list: the list on success, and
 * null when the status is an error, the body is missing or the call fails. Each case is logged
 * with the user id, which serves no other purpose here. MembershipCheckCallback has the matching
 * (ArrayList<Group>?) -> Unit shape for this result.
 */
package app.group

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import app.files.Logger
import app.group.GroupManager.Companion.TAG
import com.lannetec.app.api.data.groups.Group

class GroupsCallback(
    private val userId: String,
    private val callback: (ArrayList<Group>?) -> Unit
) : Callback<ArrayList<Group>> {

    /**
     * Success needs both response.isSuccessful and a non-null body; a successful response without a body
     * is treated like a failure.
     */
    override fun onResponse(call: Call<ArrayList<Group>>, response: Response<ArrayList<Group>>) {
        val success = response.isSuccessful
        if (success) {
            val groups = response.body()
            if (groups != null) {
                Logger.info(TAG, "Groups were successfully retrieved for userId=$userId")
                callback(groups)
            } else {
                val errorMessage = "Groups retrieval failed: groups is null for userId=$userId"
                Log.e(TAG, errorMessage)
                callback(null)
            }
        } else {
            val errorMessage = "Groups retrieval failed: response is not successful for userId=$userId"
            Log.e(TAG, errorMessage)
            callback(null)
        }
    }

    /**
     * A transport or conversion failure yields null, the same as an error status.
     */
    override fun onFailure(call: Call<ArrayList<Group>>, e: Throwable) {
        val errorMessage = "Groups retrieval failed: onFailure() for userId=$userId"
        Log.e(TAG, errorMessage, e)
        callback(null)
    }
}
