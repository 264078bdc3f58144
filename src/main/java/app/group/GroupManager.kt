package app.group

import android.annotation.SuppressLint
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.api.ApiClients
import app.base.BaseManager
import app.databinding.GroupDetailBinding
import com.lannetec.app.api.data.groups.Group
import com.lannetec.app.api.data.groups.GroupGalleryItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Group requests: load a group, the user's groups and membership, join / request / accept, and the
 * group preview popup. The manager is the companion; callers reach it as GroupManager.Companion,
 * GroupManager.instance or GroupManager.INSTANCE.
 */
class GroupManager private constructor() {

    enum class Action { JOIN, REQUEST, ACCEPT }

    /** The analytics kind of a join request (Cancel is recorded as a request to join). */
    enum class GroupRequestType { Join, Accept, Cancel }

    /** The items of one gallery, with its name and position among the group's galleries. */
    class GalleryResult(val position: Int, val name: String, val items: ArrayList<GroupGalleryItem>)

    /** Listeners told when the user leaves a group. */
    class ListenerSet<T> {
        val items = ArrayList<T>()
        val listeners: ArrayList<T> get() = items
    }

    companion object : BaseManager(0) {
        const val TAG = "GroupManager"
        val logTag: String get() = TAG
        fun getTag(): String = TAG

        @JvmField val INSTANCE: Companion = this
        @JvmField val instance: Companion = this
        val manager: BaseManager get() = this

        val listeners = ListenerSet<GroupLeaveListener>()
        val groupLeaveListeners: ListenerSet<GroupLeaveListener> get() = listeners

        /** Loads the group (with roles); the callback gets null on any failure. */
        fun fetchGroup(callback: (Group?) -> Unit, groupId: String): Call<Group> {
            Log.i(TAG, "Getting group for groupId=$groupId")
            val call = ApiClients.groupApi.getGroupById(groupId, true)
            trackCall(call)
            call.enqueue(object : Callback<Group> {
                override fun onResponse(call: Call<Group>, response: Response<Group>) {
                    val group = response.body()
                    if (response.isSuccessful && group != null) {
                        callback(group)
                    } else {
                        Log.e(TAG, "Group retrieval failed: groupId=$groupId, code=${response.code()}")
                        callback(null)
                    }
                }

                override fun onFailure(call: Call<Group>, t: Throwable) {
                    Log.e(TAG, "Group retrieval failed: groupId=$groupId", t)
                    callback(null)
                }
            })
            return call
        }

        fun getGroup(callback: (Group?) -> Unit, groupId: String) = fetchGroup(callback, groupId)
        fun loadGroup(callback: (Group?) -> Unit, groupId: String) = fetchGroup(callback, groupId)

        /** Loads the groups the user belongs to; null on any failure. */
        fun getUserGroups(callback: (ArrayList<Group>?) -> Unit, userId: String): Call<ArrayList<Group>> {
            Log.i(TAG, "Getting groups for userId=$userId")
            val call = ApiClients.groupApi.getGroupsByUserId(userId)
            trackCall(call)
            call.enqueue(GroupsCallback(userId, callback))
            return call
        }

        fun fetchUserGroups(callback: (ArrayList<Group>?) -> Unit, userId: String) = getUserGroups(callback, userId)
        fun checkMembership(callback: (ArrayList<Group>?) -> Unit, userId: String) = getUserGroups(callback, userId)
        fun fetchMembershipOrFavorite(callback: (Any?) -> Unit, userId: String) = getUserGroups(callback, userId)

        /** Tells whether the user is a member of the group (false on any failure). */
        fun checkMembership(callback: (Boolean) -> Unit, userId: String, groupId: String) =
            getUserGroups(MembershipCheckCallback(callback, userId, groupId), userId)

        fun fetchGroupMembership(callback: (Boolean) -> Unit, userId: String, groupId: String) =
            checkMembership(callback, userId, groupId)

        /** Joins the group, requests to join it, or accepts its invite (all one join request). */
        fun performAction(groupId: String, action: Action, callback: (Boolean) -> Unit): Call<*> {
            val type = when (action) {
                Action.JOIN -> GroupRequestType.Join
                Action.ACCEPT -> GroupRequestType.Accept
                Action.REQUEST -> GroupRequestType.Cancel
            }
            Log.i(TAG, "Group action $action for groupId=$groupId")
            val call = ApiClients.groupApi.joinGroup(groupId, false)
            trackCall(call)
            call.enqueue(GroupJoinCallback(groupId, type, callback))
            return call
        }

        fun leaveGroup(groupId: String, callback: (Boolean) -> Unit): Call<*> {
            Log.i(TAG, "Leaving group with ID: $groupId")
            val call = ApiClients.groupApi.leaveGroup(groupId)
            trackCall(call)
            call.enqueue(GroupLeaveCallback(groupId, callback))
            return call
        }

        /** Shows the group preview popup over [view]; title and message replace the description. */
        @SuppressLint("InflateParams")
        fun showGroupDialog(view: View, groupId: String, title: String?, message: String?) {
            Log.i(TAG, "Opening group preview for groupId: $groupId")
            val binding = GroupDetailBinding.inflate(LayoutInflater.from(view.context), null, false)
            val popup = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            popup.showAtLocation(view, Gravity.CENTER, 0, 0)
            binding.root.setOnClickListener { popup.dismiss() }
            binding.groupDetailContent.visibility = View.GONE
            fetchGroup(GroupDetailsBinder(binding, title, message, groupId, popup), groupId)
        }

        fun showGroupDetails(view: View, groupId: String, title: String?, message: String?) =
            showGroupDialog(view, groupId, title, message)
    }
}
