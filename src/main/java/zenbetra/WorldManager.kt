/*
 * Fetches a user's favourite-world lists, the favourites inside one list, and single worlds from
 * the REST API through enqueued Retrofit calls, then turns the results into display models.
 * loadFavoriteGroups asks getFavoriteLists for the server's lists and lays them out into numbered
 * slots, filling gaps with private placeholders. loadFavoriteWorlds then fills one such list
 * through getFavoritesInList. Each request method hands its Call to trackRequest before enqueueing
 * it and calls its callback once per outcome, with null standing for any failure. addFavorite and
 * removeFavorite may write to the shared favoriteCache, the only mutable state declared here.
 */
package zenbetra

import analytics.AmplitudeWrapper
import android.util.Log
import app.api.ApiClients
import app.auth.CurrentUserHolder
import com.lannetec.app.api.data.favorites.Favorite
import com.lannetec.app.api.data.favorites.FavoriteAdd
import com.lannetec.app.api.data.favorites.FavoriteList
import com.lannetec.app.api.data.favorites.FavoriteLists
import com.lannetec.app.api.data.favorites.Favorites
import com.lannetec.app.api.data.shared.GenericResponse
import com.lannetec.app.api.data.worlds.World
import com.lannetec.app.core.NativeAndroidLayerApplication
import app.files.Logger
import app.base.BaseManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.callbacks2.SystemServiceLocator
import unnamed.WorldFavorite
import unnamed.WorldFavoriteList
import java.net.URLEncoder
import java.text.MessageFormat

/**
 * A Kotlin object, so every caller shares this single instance and the favoriteCache declared at
 * the bottom.
 */
object WorldManager : BaseManager(0) {

    /**
     * Builds the favourite-world groups shown for userId. updateUI picks the alternate list type
     * for the request, for the slot names and for isVRCPlusList on each result. The result has one
     * entry per slot, maxFavoriteGroups of them (4 when the response is null), ordered by slot
     * number. maxUserLists raises the numbers shown in the titles of alternate lists.
     * maxVRCPlusLists and maxDefaultLists are only copied into each result's maxWorldsToDisplay
     * and maxWorldsAllowed.
     */
    fun loadFavoriteGroups(userId: String?, maxVRCPlusLists: Int, maxDefaultLists: Int, updateUI: Boolean, forceRefresh: Boolean, maxUserLists: Int, callback: (List<WorldFavoriteList>) -> Unit) {
        // When nobody is signed in, currentUserId is null, so isSelf is then true only for a null
        // userId.
        val currentUserId = if (CurrentUserHolder.currentUser != null) CurrentUserHolder.currentUser!!.id else null
        val isSelf = userId == currentUserId
        // Only used in the log line below.
        val vrcPlusFilter = if (updateUI) "VRC Plus" else "normal"
        getFavoriteLists(userId, updateUI) { favoriteLists ->
            val apiAllowedLists = favoriteLists?.favoriteGroups ?: emptyList()
            val favoriteListsCount = apiAllowedLists.size
            val maxAllowed = favoriteLists?.maxFavoriteGroups ?: 4
            Logger.info(TAG, "Loading $vrcPlusFilter favorite world lists for user: $userId: found $favoriteListsCount lists")
            // Template for generated titles; MessageFormat.format fills it with the list number.
            val indexTemplate = NativeAndroidLayerApplication.getInstance().getString(2131952994)
            // linkedMapOf keeps insertion order, so the final result lists slots in ascending
            // number whatever order the server returned the lists in.
            val slots = linkedMapOf<String, WorldFavoriteList?>()

            // One slot per allowed list; lists from the server fill the slot with their own name first
            for (i in 1..maxAllowed) {
                // Slot keys are the expected server list names. For example, maxAllowed = 3
                // without updateUI gives worlds1, worlds2 and worlds3. A server list is matched to
                // a slot only by exact name.
                val slotName = (if (updateUI) "vrcPlusWorlds" else "worlds") + i
                slots[slotName] = null
            }

            val unassignedLists: MutableList<WorldFavoriteList> = ArrayList()
            for (favoriteList in apiAllowedLists) {
                // Every list built in one call gets the same lock state: locked only for the
                // alternate type and only when forceRefresh is false.
                val isVRCPlusLocked = updateUI && !forceRefresh
                val name = favoriteList.name
                val temp = StringBuilder()
                // All digits in the name are concatenated, not just a trailing number: worlds12
                // gives 12, and a1b2 also gives 12. A name with no digits, or with more digits
                // than fit in an Int, yields 0 through toIntOrNull.
                for (c in name) {
                    if (c.isDigit()) {
                        temp.append(c)
                    }
                }

                var listNumber: Int;
                listNumber = temp.toString().toIntOrNull() ?: 0
                // Example: with updateUI, maxUserLists = 4 and the name vrcPlusWorlds2, listNumber
                // becomes 2 + 4 = 6, and the generated title shows 6.
                if (updateUI) {
                    listNumber += maxUserLists
                }

                var listName = MessageFormat.format(indexTemplate, listNumber)
                // A user-set displayName replaces the generated title unless it is empty or equal
                // to the internal name.
                if (favoriteList.displayName.isNotEmpty() && favoriteList.displayName != favoriteList.name) {
                    listName = favoriteList.displayName
                }

                val wfl: WorldFavoriteList = WorldFavoriteList(
                    name = favoriteList.name,
                    title = listName,
                    favoriteList = favoriteList,
                    worlds = ArrayList(),
                    isVRCPlusList = updateUI,
                    maxWorldsToDisplay = maxVRCPlusLists,
                    maxWorldsAllowed = maxDefaultLists,
                    isLocked = isVRCPlusLocked,
                    visibility = favoriteList.visibility,
                    includeSettingsButton = isSelf,
                    isSelf = isSelf
                )
                // An exact name match takes that slot. A second server list with the same name
                // overwrites the first one there.
                if (slots.containsKey(favoriteList.name)) {
                    slots[favoriteList.name] = wfl
                } else {
                    unassignedLists.add(wfl)
                }
            }

            // Lists whose names match no slot take the first empty one
            for (wfl in unassignedLists) {
                // Takes the lowest-numbered empty slot each time, because the map iterates in
                // insertion order. Example: slots worlds1 to worlds3, with only worlds2 matched
                // and two unmatched lists. The first unmatched list goes to worlds1 and the second
                // to worlds3. Each keeps its own name and the title computed from its own digits.
                val emptySlot = slots.entries.find { it.value == null }
                if (emptySlot != null) {
                    slots[emptySlot.key] = wfl
                } else {
                    // Lists beyond the number of slots are left out of the result; only this
                    // warning records them.
                    Log.w(TAG, "No more empty slots to assign favorite world list ${wfl.name} for user: $userId, isVRCPlusList=$forceRefresh", null)
                }
            }

            // Slots still empty get a private placeholder list
            for ((slotKey, slotValue) in slots) {
                // Placeholders are numbered with the same digit extraction and maxUserLists offset
                // as server lists. So worlds3 with updateUI false is titled with 3, and
                // vrcPlusWorlds1 with updateUI and maxUserLists = 4 is titled with 5.
                if (slotValue == null) {
                    val temp = StringBuilder()
                    for (char in slotKey) {
                        if (char.isDigit()) {
                            temp.append(char)
                        }
                    }

                    var listNumber = temp.toString().toIntOrNull() ?: 0
                    if (updateUI) {
                        listNumber += maxUserLists
                    }
                    val listName = MessageFormat.format(indexTemplate, listNumber)
                    // A placeholder takes the slot key as its name, so loadFavoriteWorlds on it
                    // requests the list by that key.
                    val newWFL = WorldFavoriteList(
                        name = slotKey,
                        title = listName,
                        favoriteList = FavoriteList("", slotKey, listName, "private", 0),
                        worlds = ArrayList(),
                        isVRCPlusList = updateUI,
                        maxWorldsToDisplay = maxVRCPlusLists,
                        maxWorldsAllowed = maxDefaultLists,
                        isLocked = updateUI && !forceRefresh,
                        visibility = "private",
                        includeSettingsButton = isSelf,
                        isSelf = isSelf
                    )
                    slots[slotKey] = newWFL
                }
            }

            // Every slot is non-null by now; filterNotNull only narrows the type to
            // List<WorldFavoriteList>.
            val result = slots.values.filterNotNull()
            callback(result)
        }
    }

    /**
     * Requests the user's favourite lists of one type; a null or false isVRCPlusList selects the
     * plain world type. The callback gets the parsed body on an HTTP success that has a body. It
     * gets null for a non-success status, an empty body or a transport failure. The Call returned
     * is the same one that was enqueued.
     */
    fun getFavoriteLists(userId: String?, isVRCPlusList: Boolean?, callback: (FavoriteLists?) -> Unit): Call<FavoriteLists> {
        val type = if (isVRCPlusList == true) "vrcPlusWorld" else "world"
        Logger.info(TAG, "Getting favorite world lists for userId: $userId, vrcPlus: $isVRCPlusList, type: $type")
        val call = ApiClients.favoritesApi.getFavoriteListsOfTypeForUser(type, userId)
        trackRequest(call)
        call.enqueue(object : Callback<FavoriteLists> {
            override fun onResponse(call: Call<FavoriteLists>, response: Response<FavoriteLists>) {
                // raw().isSuccessful is OkHttp's check that the status code lies in 200 to 299.
                if (response.raw().isSuccessful) {
                    val favoriteLists = response.body()
                    if (favoriteLists != null) {
                        Logger.info(TAG, "Successfully got favorite " + favoriteLists.favoriteGroups + " world lists")
                        callback(favoriteLists)
                        return
                    } else {
                        Log.e(TAG, "Failed to get favorite world lists: response body is null", null)
                        callback(null)
                        return
                    }
                }
                Log.e(TAG, "Failed to get favorite world lists: response not successful", null)
                callback(null)
            }

            override fun onFailure(call: Call<FavoriteLists>, t: Throwable) {
                Log.e(TAG, "Failed to get favorite world lists", t)
                callback(null)
            }
        })
        return call
    }

    /**
     * Same outcome rules as getFavoriteLists, but the callback receives only the favorites array.
     */
    fun getFavoritesInList(listName: String, isVRCPlusList: Boolean?, ownerId: String, callback: (ArrayList<Favorite>?) -> Unit): Call<Favorites> {
        Logger.info(TAG, "Getting favorite worlds in list: $listName for ownerId: $ownerId")
        val type = if (isVRCPlusList == true) "vrcPlusWorld" else "world"
        val call = ApiClients.favoritesApi.getFavoritesOfTypeByListNameForUser(type, listName, ownerId)
        trackRequest(call)
        call.enqueue(object : Callback<Favorites> {
            override fun onResponse(call: Call<Favorites>, response: Response<Favorites>) {
                if (response.raw().isSuccessful) {
                    // A null body and a null favorites field both lead to the null branch below.
                    val favorites = response.body()?.favorites
                    if (favorites != null) {
                        Logger.info(TAG, "Successfully got favorite " + favorites.size + " worlds in list: " + listName + " for ownerId: " + ownerId)
                        callback(favorites)
                        return
                    } else {
                        Log.e(TAG, "Failed to get favorite worlds: favorites is null", null)
                        callback(null)
                        return
                    }
                }
                Log.e(TAG, "Failed to get favorite worlds in list: " + listName + " for ownerId: " + ownerId + ": response not successful", null)
                callback(null)
            }

            override fun onFailure(call: Call<Favorites>, t: Throwable) {
                Log.e(TAG, "Failed to get favorite worlds in list: " + listName + " for ownerId: " + ownerId, t)
                callback(null)
            }
        })
        return call
    }

    /**
     * Fetches one world by id, passing diagnosticFactory straight through to getWorldById.
     */
    fun loadWorld(callback: (World?) -> Unit, worldId: String, diagnosticFactory: String?): Call<World> {
        Logger.info(TAG, "Loading world with id: $worldId")
        val call = ApiClients.worldsApi.getWorldById(worldId, diagnosticFactory)
        trackRequest(call)
        call.enqueue(object : Callback<World> {
            override fun onResponse(call: Call<World>, response: Response<World>) {
                Logger.info(TAG, "WorldManager():loadWorld():VRCAPI.worlds.getWorldById(id=$worldId):onResponse()")
                if (response.raw().isSuccessful) {
                    val world = response.body()
                    if (world != null) {
                        callback(world)
                        return
                    }
                }
                // A non-success status and an empty body both show an error toast before the
                // callback gets null. A transport failure in onFailure only logs.
                SystemServiceLocator.showToast(NativeAndroidLayerApplication.getInstance().getAppContext(), 2131952982, 0, NativeAndroidLayerApplication.getInstance().getAppContext())
                Logger.error(TAG, "Response was not successful for VRCAPI.worlds.getWorldById()")
                callback(null)
            }

            override fun onFailure(call: Call<World>, t: Throwable) {
                Log.e(TAG, "WorldManager():loadWorld():VRCAPI.worlds.getWorldById(id=$worldId):onFailure()", t)
                callback(null)
            }
        })
        return call
    }

    /**
     * Appends the list's favourites to worldFavoriteList.worlds in place and hands back that same
     * object. The list is not cleared first, so loading it twice repeats entries. On any failure,
     * the callback still runs with the list unchanged.
     */
    fun loadFavoriteWorlds(ownerId: String, worldFavoriteList: WorldFavoriteList, callback: (WorldFavoriteList) -> Unit): Call<Favorites> {
        return getFavoritesInList(worldFavoriteList.name, worldFavoriteList.isVRCPlusList, ownerId) { favorites ->
            if (favorites != null) {
                val worlds: MutableList<WorldFavorite> = ArrayList()
                for (f in favorites) {
                    val world = f.world
                    // Skips a favourite with no world, or whose world has both name and authorName
                    // equal to ??? and capacity 0. A world matching only some of these conditions
                    // is kept.
                    if (world != null && (world.name != "???" || world.authorName != "???" || world.capacity != 0)) {
                        worlds.add(WorldFavorite(world, f))
                    }
                }
                worldFavoriteList.worlds.addAll(worlds)
            }
            callback(worldFavoriteList)
        }
    }

    fun addFavorite(world: World, list: WorldFavoriteList, clearFavoriteCache: Boolean, callback: (Favorite?) -> Unit): Call<Favorite> {
        Logger.info(TAG, "Adding world with id: " + world.id + " to favorites in list: " + list.name)
        val type = if (list.isVRCPlusList == true) "vrcPlusWorld" else "world"
        // The list name travels URL-encoded as the single tag. A name like worlds1 is sent
        // unchanged, while my list is sent as my+list.
        val request = FavoriteAdd(type, world.id, listOf(URLEncoder.encode(list.name, "UTF-8")))
        val call = ApiClients.favoritesApi.addFavorite(request)
        trackRequest(call)
        call.enqueue(object : Callback<Favorite> {
            override fun onResponse(call: Call<Favorite>, response: Response<Favorite>) {
                if (response.raw().isSuccessful) {
                    val favoriteResponse = response.body()
                    if (favoriteResponse != null) {
                        Logger.info(TAG, "Successfully added favorite for world id: " + world.id)
                        // Analytics are sent only after a confirmed add. The favourites count
                        // property is null when the list has no FavoriteList.
                        AmplitudeWrapper.trackEvent(40,
                            mapOf(
                                AmplitudeWrapper.EventProperty.WORLDID to world.id,
                                AmplitudeWrapper.EventProperty.WORLDNAME to world.name,
                                AmplitudeWrapper.EventProperty.WORLDAUTHORID to world.authorId,
                                AmplitudeWrapper.EventProperty.WORLDAUTHORNAME to world.authorName,
                                AmplitudeWrapper.EventProperty.PLAYLISTNAME to list.name,
                                AmplitudeWrapper.EventProperty.PLAYLISTFAVORITESCOUNT to if (list.favoriteList != null) list.favoriteList!!.count else null
                            )
                        )

                        if (clearFavoriteCache) {
                            favoriteCache.set(favoriteResponse)
                        }
                        callback(favoriteResponse)
                        return
                    }
                    // A success status with no body gets the same toast as a non-success status. A
                    // transport failure in onFailure only logs.
                    SystemServiceLocator.showToast(NativeAndroidLayerApplication.getInstance().getAppContext(), 2131951949, 0, NativeAndroidLayerApplication.getInstance().getAppContext())
                    Log.e(TAG, "Failed to add favorite: favoriteResponse is null", null)
                    callback(null)
                    return
                }
                SystemServiceLocator.showToast(NativeAndroidLayerApplication.getInstance().getAppContext(), 2131951949, 0, NativeAndroidLayerApplication.getInstance().getAppContext())
                Log.e(TAG, "Failed to add favorite: response not successful", null)
                callback(null)
            }

            override fun onFailure(call: Call<Favorite>, t: Throwable) {
                Log.e(TAG, "Failed to add favorite for world id: " + world.id, t)
                callback(null)
            }
        })
        return call
    }

    /**
     * Deletes one favourite by its id; world is used only for logs and analytics. The analytics
     * list name is read from the first of favorite.tags.
     */
    fun removeFavorite(callback: (GenericResponse?) -> Unit, favorite: Favorite, world: World, clearFavoriteCache: Boolean): Call<GenericResponse> {
        Logger.info(TAG, "Removing favorite with id: " + favorite.id + " for world id: " + world.id)
        val call = ApiClients.favoritesApi.removeFavoriteById(favorite.id)
        trackRequest(call)
        call.enqueue(object : Callback<GenericResponse> {
            override fun onResponse(call: Call<GenericResponse>, response: Response<GenericResponse>) {
                if (response.raw().isSuccessful) {
                    val genericResponse = response.body()
                    if (genericResponse != null) {
                        Logger.info(TAG, "Successfully removed favorite with id: " + favorite.id + " for world id: " + world.id)
                        AmplitudeWrapper.trackEvent(41,
                            mapOf(
                                AmplitudeWrapper.EventProperty.WORLDID to world.id,
                                AmplitudeWrapper.EventProperty.WORLDNAME to world.name,
                                AmplitudeWrapper.EventProperty.WORLDAUTHORID to world.authorId,
                                AmplitudeWrapper.EventProperty.WORLDAUTHORNAME to world.authorName,
                                AmplitudeWrapper.EventProperty.PLAYLISTNAME to favorite.tags[0]
                            )
                        )

                        // With clearFavoriteCache, the shared cache is set to null, and only after
                        // a confirmed removal.
                        if (clearFavoriteCache) {
                            favoriteCache.set(null)
                        }
                        callback(genericResponse)
                        return
                    }
                    // Same toast for an empty body and for a non-success status; onFailure below
                    // only logs.
                    SystemServiceLocator.showToast(NativeAndroidLayerApplication.getInstance().getAppContext(), 2131951950, 0, NativeAndroidLayerApplication.getInstance().getAppContext())
                    Log.e(TAG, "Failed to remove favorite: genericResponse is null", null)
                    callback(null)
                    return
                }
                SystemServiceLocator.showToast(NativeAndroidLayerApplication.getInstance().getAppContext(), 2131951950, 0, NativeAndroidLayerApplication.getInstance().getAppContext())
                Log.e(TAG, "Failed to remove favorite: response not successful", null)
                callback(null)
            }

            override fun onFailure(call: Call<GenericResponse>, t: Throwable) {
                Log.e(TAG, "Failed to remove favorite with id: " + favorite.id + " for world id: " + world.id, t)
                callback(null)
            }
        })
        return call
    }

    /**
     * The single shared instance (mode 0).
     */
    @JvmField
    val instance: WorldManager = this
    /**
     * Log tag for every Logger and Log call in this object; the tag property below returns this
     * same value.
     */
    const val TAG = "WorldManager"
    val tag: String get() = TAG
    /**
     * Shared by every screen that shows world favourites.
     */
    val favoriteCache = FavoriteCache()
}
