/*
 * One Retrofit callback serves four requests, selected by kind: 0 is an avatar change, 1 a group
 * invite cancellation, 2 a user mute, and any other value a user's world list. Network failures
 * arrive in onFailure and HTTP answers in onResponse. Each path logs and then invokes callback
 * exactly once. Kinds 0 to 2 report true or false, while the world-list kind reports the list or
 * null. argument appears only in log text.
 */
package requests

import android.widget.Toast
import android.util.Log
import app.auth.CurrentUserHolder
import com.lannetec.app.api.data.users.User
import app.cosmetics.UserManager
import app.files.Logger
import app.files.ToastUtils
import app.group.GroupManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import zenbetra.WorldManager

/**
 * kind selects the branch in both methods, so any value outside 0 to 2 falls to the world-list
 * handling.
 */
public class ResponseCallback(
    @JvmField public val kind: Int,
    @JvmField public val callback: (Any?) -> Unit,
    @JvmField public val argument: String
) : Callback<Any> {

    /**
     * Runs when no HTTP response was obtained; the throwable is logged under the tag of the
     * manager that owns the request.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (kind) {
            0 -> {
                val TAG = AvatarManager.TAG
                Log.e(TAG, "Failed to change into avatar: " + argument, t)
                callback.invoke(false)
            }

            1 -> {
                val TAG = GroupManager.TAG
                Log.e(
                    TAG,
                    "Group invite request cancellation failed: groupId=" + argument,
                    t
                )
                callback.invoke(false)
            }

            2 -> {
                // Unlike the other failure branches, the mute branch also shows a toast and logs
                // the throwable's message instead of argument.
                ToastUtils.show(Toast.LENGTH_SHORT, "Error muting user")
                val TAG = UserManager.TAG
                Log.e(
                    TAG,
                    "Failed to mute user: " + t.message,
                    t
                )
                callback.invoke(false)
            }

            else -> {
                val TAG = WorldManager.TAG
                Log.e(TAG, "Failed to get worlds for userId=" + argument, t)
                // The world-list kind reports failure with null instead of false, matching its
                // success value, which is a list.
                callback.invoke(null)
            }
        }
    }

    /**
     * Success means the raw HTTP status passes isSuccessful, which is a 2xx code. Non-2xx answers
     * are logged with a null throwable because no exception exists.
     */
    override fun onResponse(call: Call<Any>, result: Response<Any>) {
        when (kind) {
            0 -> {
                val successful = result.raw().isSuccessful
                val arg = argument
                if (successful) {
                    val TAG = AvatarManager.TAG
                    Logger.info(TAG, "Changed into avatar: $arg")
                    val user = result.body() as User?
                    if (user != null) {
                        // The returned user is stored as the current user before callback reports
                        // true, so code reading the holder inside the callback sees the updated
                        // user.
                        CurrentUserHolder.setCurrentUser(user)
                        callback.invoke(true)
                    } else {
                        // A 2xx answer with no body counts as a failure, because there is no user
                        // to store.
                        Logger.warn(TAG, "Failed to change into avatar: $arg")
                        callback.invoke(false)
                    }
                } else {
                    val TAG = AvatarManager.TAG
                    Log.e(
                        TAG,
                        "Failed to change into avatar: " + arg,
                        null
                    )
                    callback.invoke(false)
                }
            }

            1 -> {
                val successful = result.raw().isSuccessful
                val arg = argument
                if (successful) {
                    val TAG = GroupManager.TAG
                    Logger.info(TAG, "Group invite request was successfully canceled: groupId=$arg")
                    callback.invoke(true)
                } else {
                    ToastUtils.show(Toast.LENGTH_SHORT, "Error: " + result.errorBody())
                    val TAG = GroupManager.TAG
                    Log.e(
                        TAG,
                        "Group invite request cancellation failed: groupId=" + arg,
                        null
                    )
                    callback.invoke(false)
                }
            }

            2 -> {
                val successful = result.raw().isSuccessful
                if (successful) {
                    // Only the success path logs argument; the failure path logs the error body
                    // instead.
                    Logger.info(UserManager.TAG, "Successfully muted user: " + argument)
                    callback.invoke(true)
                } else {
                    ToastUtils.show(Toast.LENGTH_SHORT, "Error muting user")
                    val TAG = UserManager.TAG
                    Log.e(
                        TAG,
                        "Failed to mute user: " + result.errorBody(),
                        null
                    )
                    callback.invoke(false)
                }
            }

            else -> {
                val resp = result.raw()
                val arg = argument
                if (resp.isSuccessful) {
                    // An empty list is treated like a missing body: both log an error and report
                    // null, so a 2xx answer carrying [] produces null.
                    val body = result.body() as ArrayList<*>?
                    if (body != null && !body.isEmpty()) {
                        Logger.info(WorldManager.TAG, "Got " + body.size + " worlds for userId=" + arg)
                        callback.invoke(body)
                    } else {
                        val TAG = WorldManager.TAG
                        Log.e(
                            TAG,
                            "Unable to get worlds for userId=" + arg + ": response body is null or empty",
                            null
                        )
                        callback.invoke(null)
                    }
                } else {
                    val TAG = WorldManager.TAG
                    Log.e(
                        TAG,
                        "Unable to get worlds for userId=" + arg + ": response not successful",
                        null
                    )
                    callback.invoke(null)
                }
            }
        }
    }
}
