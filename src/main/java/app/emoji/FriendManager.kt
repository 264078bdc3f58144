/*
 * Keeps the friend lists in shared object state and refreshes them through a chain of asynchronous
 * calls. updateFriendList sets isUpdating and clears the caches. It then pages online friends in
 * blocks of 100, groups them by location, and pages offline friends the same way before
 * DiscordIntegrationCheck takes over. The Discord path reads activity categories from
 * DiscordBridge, collects their distinct ids and requests matching friends 1000 ids at a time.
 * Every page appends to the shared lists, so the caches must be emptied before a new chain starts.
 */
package app.emoji

import android.util.Log
import app.adapters.CallbackAdapter
import app.api.ApiClients
import app.base.BaseManager
import app.files.Logger
import com.lannetec.app.api.data.auth.discord.DiscordFriendsRequest
import com.lannetec.app.api.data.discord.DiscordFriend
import com.lannetec.app.api.data.friends.Friend
import com.lannetec.app.api.data.users.User
import com.lannetec.app.core.discord.DiscordBridge
import java.util.LinkedHashMap
import kotlin.math.min
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object FriendManager : BaseManager() {
    const val TAG = "FriendManager"
    
    val onlineFriends = ArrayList<Friend>()
    val offlineFriends = ArrayList<Friend>()
    val friendsByLocation = LinkedHashMap<String, ArrayList<Friend>>()
    val discordFriendIds = ArrayList<String>()
    val userFriends = ArrayList<User>()
    
    // Friends found through the linked Discord account
    val discordFriends = ArrayList<Friend>()
    
    // Discord friends by activity type
    var discordOnlinePlayingGame: List<DiscordFriend> = emptyList()
    var discordOnlineElsewhere: List<DiscordFriend> = emptyList()
    var discordOffline: List<DiscordFriend> = emptyList()
    
    /**
     * Set by updateFriendList and cleared by DiscordFriendsLoadedCallback; while it is true,
     * further updateFriendList calls return at once without calling their callback.
     */
    var isUpdating = false
    val listeners = mutableListOf<FriendListListener?>()

    /**
     * Handles one 100-friend page. A non-empty page is appended and the next page is requested. An
     * empty or missing body ends paging with true, and any failure ends it with false.
     */
    class FriendsFetchCallback(
        private val list: ArrayList<Friend>,
        private val offline: Boolean,
        private val offset: Int,
        private val callback: (Boolean) -> Unit,
        private val label: String,
    ) : Callback<ArrayList<Friend>> {
        override fun onFailure(call: Call<ArrayList<Friend>>, error: Throwable) {
            Log.e(TAG, "Failed to get $label friends", error)
            callback(false)
        }

        override fun onResponse(call: Call<ArrayList<Friend>>, response: Response<ArrayList<Friend>>) {
            if (!response.isSuccessful) {
                Log.e(TAG, "Failed to get $label friends: ${response.errorBody()?.string()}")
                callback(false)
                return
            }
            val friends = response.body()
            val count = friends?.size ?: 0
            if (count <= 0) {
                // Paging is done, so each friend gets its position in the full list as its default
                // order; for example, the third friend gets 2.
                list.forEach { it.defaultSortOrder = list.indexOf(it) }
                callback(true)
                return
            }
            list.addAll(friends!!)
            // Offsets go 0, 100, 200 and on until a page comes back empty; the same callback is
            // passed along each time, so it fires once when paging ends.
            loadFriends(offline, offset + 100, callback)
        }
    }

    fun clearCaches() {
        onlineFriends.clear()
        offlineFriends.clear()
        friendsByLocation.clear()
        discordFriendIds.clear()
        userFriends.clear()
        discordFriends.clear()
    }

    fun loadFriends(offline: Boolean, offset: Int, callback: (Boolean) -> Unit): Call<ArrayList<Friend>> {
        val list = if (offline) offlineFriends else onlineFriends
        val label = if (offline) "offline" else "online"
        val call = ApiClients.friendsApi.getFriends(offline, 100, offset, 2)
        registerCall(call)
        call.enqueue(FriendsFetchCallback(list, offline, offset, callback, label))
        
        return call
    }
    
    fun updateFriendList(callback: (Boolean) -> Unit) {
        if (isUpdating) return
        
        isUpdating = true
        listeners.forEach { it?.onFriendListUpdating() }
        Logger.info(TAG, "Updating friend list...")
        
        clearCaches()
        
        // Chain the requests: online -> location grouping -> offline -> Discord check
        loadFriends(false, 0) {
            Logger.info(TAG, "Got ${onlineFriends.size} online friends")
            
            // Group online friends by location
            for (friend in onlineFriends) {
                val location = friend.location
                // Friends whose location is empty, "offline", "private" or "traveling" stay in
                // onlineFriends but join no group.
                if (!location.isNullOrEmpty() && location != "offline" && location != "private" && location != "traveling") {
                    if (friendsByLocation.containsKey(friend.location)) {
                        friendsByLocation[friend.location]?.add(friend)
                    } else {
                        // The first friend seen at a location creates its group, and LinkedHashMap
                        // keeps the groups in first-seen order.
                        friendsByLocation[location] = arrayListOf()
                        friendsByLocation[friend.location]?.add(friend)
                    }
                }
            }
            Logger.info(TAG, "Assigned online friends to ${friendsByLocation.size} unique locations")
            
            // Continue loading offline friends, then check Discord
            loadFriends(true, 0, DiscordIntegrationCheck(callback))
        }
    }

    fun loadDiscordFriends(onResult: (Boolean) -> Unit) {
        Logger.info(TAG, "Discord access token is valid, proceeding to get Discord friends")
        // Get categorized Discord friends
        val discordFriendsByActivity = DiscordBridge.getFriendsByActivity()
        
        // The three category lists are replaced outright, while discordFriendIds is only appended
        // to here and is emptied only by clearCaches.
        discordOnlinePlayingGame = discordFriendsByActivity.onlinePlayingGame.asList()
        discordOnlineElsewhere = discordFriendsByActivity.onlineElsewhere.asList()
        discordOffline = discordFriendsByActivity.offline.asList()
        
        // Collect the unique ids of all Discord friends
        discordFriendIds.addAll(
            allDiscordFriends()
                .map { it.id }
                .distinct()
        )

        loadDiscordFriendsPage(0, FriendSyncAction(onResult))
    }

    fun allDiscordFriends(): List<DiscordFriend> =
        discordOnlinePlayingGame + discordOnlineElsewhere + discordOffline

    fun loadDiscordFriendsPage(offset: Int, action: FriendSyncAction) {
        Logger.info(TAG, "Get discord friends: offset=$offset")
        // Takes a window of at most 1000 ids: with 2500 ids, offsets 0, 1000 and 2000 take 1000,
        // 1000 and 500 ids.
        val page = discordFriendIds.subList(offset, min(offset + 1000, discordFriendIds.size))
        val request = DiscordFriendsRequest(ArrayList(page))
        // The API offset stays 0 because the ids sent are already this page's slice.
        val call = ApiClients.friendsApi.getDiscordFriends(1000, 0, request)
        registerCall(call)
        // FriendPageCallback receives the next offset along with the current one; for example,
        // 2000 + 500 = 2500.
        call.enqueue(CallbackAdapter(4, FriendPageCallback(offset + page.size, offset, action)))
    }
}
