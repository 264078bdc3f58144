/*
 * Exposes user-related server calls as a singleton: loading, updating and blocking users, reading
 * player moderations and friend favorite lists, and showing the preview popup and the options
 * sheet. Each network method builds a Retrofit call, passes it to trackCall, enqueues it
 * asynchronously and reports through a Kotlin callback. Most methods pass null on any failure, but
 * getPlayerModerations calls back only on success. showUserPreview chains loadUser into
 * ProfileManager.fetchProfile and then into ProfilePreviewBinder, which fills a popup that is
 * already on screen.
 */
package app.cosmetics

import android.widget.Toast
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import app.api.ApiClients
import app.auth.CurrentUserHolder
import app.base.BaseManager
import app.databinding.ProfilePreviewBinding
import app.dispatch.FragmentResultCallback
import app.files.BlockUserCallback
import app.files.Logger
import app.files.ModerationDialogs
import app.files.ToastUtils

import com.lannetec.app.api.data.favorites.FavoriteLists
import com.lannetec.app.api.data.moderations.ModerationResult
import com.lannetec.app.api.data.users.PlayerModeration
import com.lannetec.app.api.data.users.SetPlayerModeration
import com.lannetec.app.api.data.users.User
import com.lannetec.app.api.data.users.UserUpdate
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.userProfile.options.UserProfileOptionsFragment

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.ArrayList

object UserManager : BaseManager(0) {

    const val TAG = "UserManager"

    // Callers reach the manager as UserManager.instance, from Java as a static field.
    @JvmField
    val instance: UserManager = this

    // ─── Profile ─────────────────────────────────────────────────────────────

    /**
     * Loads the user with the given id and passes it to [callback], or null on failure.
     */
    fun loadUser(callback: (User?) -> Unit, userId: String): Call<User> {
        val call = ApiClients.userApi.getUserById(userId)
        trackCall(call)
        call.enqueue(object : Callback<User> {
            override fun onResponse(call: Call<User>, response: Response<User>) {
                // A successful status with an empty body is reported the same way as an HTTP
                // error, by passing null to the callback.
                if (response.isSuccessful) {
                    val user = response.body()
                    if (user != null) {
                        callback(user)
                    } else {
                        Log.e(TAG, "User not found: $userId")
                        callback(null)
                    }
                } else {
                    Log.e(TAG, "loadUser: ${response.errorBody()}")
                    callback(null)
                }
            }

            // This path covers network failures and failures to convert the response, which
            // Retrofit routes here instead of to onResponse.
            override fun onFailure(call: Call<User>, t: Throwable) {
                Log.e(TAG, "loadUser: ${t.message}", t)
                callback(null)
            }
        })
        // The enqueued call is returned so the caller can keep it, for example to cancel it.
        return call
    }

    // ─── Preview / Options ───────────────────────────────────────────────────

    @SuppressLint("InflateParams", "SetTextI18n")
    fun showUserPreview(view: View, id: String) {
        Logger.info(TAG, "Opening user preview for userId: $id")
        // The layout is inflated with no parent because it becomes the popup's own root view.
        val binding = ProfilePreviewBinding.inflate(
            LayoutInflater.from(view.context), null, false
        )
        // The popup fills the window, and the final true makes it focusable so it takes input
        // while open.
        val popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
        // A tap on the root, outside any child that handles its own clicks, dismisses the preview.
        binding.root.setOnClickListener { popupWindow.dismiss() }

        // The content stays hidden until ProfilePreviewBinder makes it visible. If the user or
        // profile fails to load, only the backdrop remains.
        binding.contentLayout.visibility = View.GONE

        // When the user is null nothing more happens, and the popup stays open with no content
        // until it is tapped away.
        loadUser({ user: User? ->
            if (user != null) {
                ProfileManager.fetchProfile(
                    ProfilePreviewBinder(binding, user, id, popupWindow),
                    id
                )
            }
        }, id)
    }

    /**
     * Shows the UserProfileOptionsFragment for [user].
     * The selected option is delivered back to [callback] via the Fragment Result API.
     */
    @JvmStatic
    fun showUserOptions(user: User, callback: (Any?) -> Unit) {
        val app = NativeAndroidLayerApplication.getInstance()
        val activity = app.mainActivity
        val fragmentManager = activity.supportFragmentManager
        val userId = user.id
        val displayName = user.displayName
        val iconUrl = user.profilePic
        // isFriend is a nullable flag, so only an explicit true counts as a friend.
        val isFriend = user.isFriend == true

        val fragment = UserProfileOptionsFragment()
        fragment.arguments = Bundle().apply {
            putString("userId", userId)
            putString("displayName", displayName)
            putString("iconUrl", iconUrl)
            putBoolean("isFriend", isFriend)
            // This key must equal the one passed to setFragmentResultListener below, or the
            // callback never receives the chosen option.
            putString("requestKey", "user_profile_options_fragment")
        }
        fragment.show(fragmentManager, null)
        // The listener is tied to the activity's lifecycle. Registering it again under the same
        // key replaces the earlier listener, so only the latest callback receives results.
        fragmentManager.setFragmentResultListener(
            "user_profile_options_fragment",
            activity,
            FragmentResultCallback(callback)
        )
    }

    // ─── Update / Block ───────────────────────────────────────────────────────

    /**
     * Updates the current user's profile. A 422 response shows the moderation dialog.
     */
    fun updateUser(userUpdate: UserUpdate, callback: (User?) -> Unit): Call<User> {
        val ownerId = CurrentUserHolder.currentUser?.id ?: ""
        Logger.info(TAG, "Updating user: $ownerId")
        // The update always targets the signed-in user's id from CurrentUserHolder, not a
        // caller-supplied id.
        val call = ApiClients.userApi.updateUser(ownerId, userUpdate)
        trackCall(call)
        call.enqueue(object : Callback<User> {
            override fun onResponse(call: Call<User>, response: Response<User>) {
                if (response.isSuccessful) {
                    val user = response.body()
                    if (user != null) {
                        callback(user)
                    } else {
                        Log.e(TAG, "updateUser: User is null")
                        callback(null)
                    }
                } else {
                    val errorBody = response.errorBody()
                    // A 422 response has its error body parsed into a ModerationResult. The null
                    // callback is handed to the moderation dialog instead of being called directly
                    // here.
                    if (response.code() == 422) {
                        val moderationResult = ModerationResult.fromErrorBody(errorBody)
                        ModerationDialogs.showModerationDialog(
                            moderationResult,
                            { callback(null) },
                            true
                        )
                    } else {
                        Log.e(TAG, "updateUser: $errorBody")
                        callback(null)
                    }
                }
            }

            override fun onFailure(call: Call<User>, t: Throwable) {
                Log.e(TAG, "updateUser: ${t.message}", t)
                callback(null)
            }
        })
        return call
    }

    // ─── Moderations ─────────────────────────────────────────────────────────

    fun getPlayerModerations(callback: (ArrayList<PlayerModeration>) -> Unit): Call<ArrayList<PlayerModeration>> {
        Logger.info(TAG, "Getting player moderations for current user")
        val call = ApiClients.userApi.getPlayerModerations()
        trackCall(call)
        call.enqueue(object : Callback<ArrayList<PlayerModeration>> {
            override fun onResponse(call: Call<ArrayList<PlayerModeration>>, response: Response<ArrayList<PlayerModeration>>) {
                // Unlike the other loaders, this method never invokes the callback on failure. An
                // empty body, an HTTP error and a transport failure each show a toast and log
                // instead.
                if (response.isSuccessful) {
                    val moderations = response.body()
                    if (moderations != null) {
                        Logger.info(TAG, "Successfully got player moderations for current user")
                        callback(moderations)
                    } else {
                        ToastUtils.showToast(Toast.LENGTH_SHORT, "Error loading player moderations")
                        Log.e(TAG, "getPlayerModerations: Player moderations is null")
                    }
                } else {
                    ToastUtils.showToast(Toast.LENGTH_SHORT, "Error loading player moderations")
                    Log.e(TAG, "Failed to get player moderations: ${response.errorBody()}")
                }
            }

            override fun onFailure(call: Call<ArrayList<PlayerModeration>>, t: Throwable) {
                ToastUtils.showToast(Toast.LENGTH_SHORT, "Error loading player moderations")
                Log.e(TAG, "Failed to get player moderations: ${t.message}", t)
            }
        })
        return call
    }

    fun blockUser(callback: (Boolean) -> Unit, userId: String) {
        Logger.info(TAG, "Blocking user: $userId")
        // The block is sent as a player moderation of type "block" for the target user. The
        // response, and the Boolean passed to the callback, are handled by BlockUserCallback.
        val blockUserCall = ApiClients.userApi.blockUser(SetPlayerModeration("block", userId))
        trackCall(blockUserCall)
        blockUserCall.enqueue(BlockUserCallback(userId, callback))
    }

    // ─── Favorites ───────────────────────────────────────────────────────────

    fun getFavoriteLists(callback: (FavoriteLists?) -> Unit): Call<FavoriteLists> {
        Logger.info(TAG, "Getting favorite user lists for current user")
        // Only lists of the "friend" type are requested, and the second filter argument is left
        // null.
        val call = ApiClients.favoritesApi.getFavoriteListsOfTypeForUser(
            "friend",
            null
        )
        trackCall(call)
        call.enqueue(object : Callback<FavoriteLists> {
            override fun onResponse(call: Call<FavoriteLists>, response: Response<FavoriteLists>) {
                // The success message is logged before the body is checked. A successful response
                // with a null body falls through to the error log and a null callback.
                if (response.isSuccessful) {
                    Logger.info(TAG, "Successfully got favorite user lists for current user")
                    val lists = response.body()
                    if (lists != null) {
                        callback(lists)
                        // Returning here keeps the error log and null callback from also running
                        // after a successful result.
                        return
                    }
                }
                Log.e(TAG, "Failed to get favorite user lists: ${response.errorBody()}")
                callback(null)
            }

            override fun onFailure(call: Call<FavoriteLists>, t: Throwable) {
                Log.e(TAG, "Failed to get favorite user lists: ${t.message}", t)
                callback(null)
            }
        })
        return call
    }
}
