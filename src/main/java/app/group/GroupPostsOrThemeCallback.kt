/*
 * Serves two unrelated replies through one Callback<Any>, chosen by kind: 0 handles a group posts
 * fetch, any other value handles deleting a theme. The callback receives GroupPosts or null for
 * posts, and true or false for a theme deletion, so the caller must know which kind it created to
 * read the result. The id is the group id for posts and the theme id for a deletion, and it
 * appears only in log messages.
 */
package app.group

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import app.files.Logger
import app.group.GroupManager.Companion.TAG
import app.cosmetics.ProfileManager
import com.lannetec.app.api.data.groups.GroupPosts

class GroupPostsOrThemeCallback(
    private val kind: Int,
    private val callback: (Any?) -> Unit,
    private val id: String?
) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (kind) {
            0 -> {
                val success = response.isSuccessful
                val id = id
                if (success) {
                    // The body is cast to GroupPosts?, so the call must be one that yields
                    // GroupPosts; any other body type throws ClassCastException here instead of
                    // reaching the null branch.
                    val groupPosts = response.body() as GroupPosts?
                    if (groupPosts != null) {
                        Logger.info(TAG, "Group posts were successfully retrieved for groupId=$id")
                        callback(groupPosts)
                    } else {
                        val errorMessage = "Group posts retrieval failed: groupPosts is null for groupId=$id"
                        Log.e(TAG, errorMessage)
                        callback(null)
                    }
                } else {
                    val errorMessage = "Group posts retrieval failed: response is not successful for groupId=$id"
                    Log.e(TAG, errorMessage)
                    callback(null)
                }
            }
            else -> {
                // theme deletion response
                val success = response.isSuccessful
                val callback = callback
                // A deletion counts as done on a successful status alone; the body is not read.
                if (success) {
                    Logger.info(ProfileManager.TAG, "Successfully deleted theme with id: $id for current user")
                    callback(true)
                } else {
                    // The log uses response.errorBody() for details, while the failure branch below logs the
                    // throwable's message.
                    val errorMessage = "Failed to delete theme: ${response.errorBody()}"
                    Log.e(ProfileManager.TAG, errorMessage)
                    callback(false)
                }
            }
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // Failures keep the same result shape as onResponse for each kind: null for posts, false
        // for a theme.
        when (kind) {
            0 -> {
                val errorMessage = "Group posts retrieval failed: onFailure() for groupId=$id"
                Log.e(TAG, errorMessage, t)
                callback(null)
            }
            else -> {
                val errorMessage = "Failed to delete theme: ${t.message}"
                Log.e(ProfileManager.TAG, errorMessage, t)
                callback(false)
            }
        }
    }
}
