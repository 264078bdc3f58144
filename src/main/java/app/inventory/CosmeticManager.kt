/*
 * Looks up cosmetic items by id, fetching them from the inventory API one type at a time and
 * keeping them in a shared in-memory cache. fetchItems first clears a type's items once they are
 * over an hour old, then answers from the cache, queues the caller behind a running request for
 * the same type, or starts one through fetchItemsFromApi. Every result reaches callers on the main
 * thread.
 */
package app.inventory

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import app.api.ApiClients as LanneTecApiClients
import app.files.Logger
import app.files.MainThreadRunner
import app.init.PlatformHelper
import app.base.BaseManager
import com.lannetec.app.api.data.inventory.CosmeticItem
import java.util.concurrent.ConcurrentHashMap

object CosmeticManager : BaseManager(0) {
    const val TAG = "CosmeticManager"
    /**
     * Holds items of every type in one map keyed by item id, so a lookup by id does not check the
     * type.
     */
    private val cosmeticsById = ConcurrentHashMap<String, CosmeticItem>()
    /**
     * Set only when a fetch succeeds; a type with no entry is skipped by the expiry check.
     */
    private val typeFetchTimes = ConcurrentHashMap<String, Long>()
    private val pendingCallbacks = ConcurrentHashMap<String, MutableList<() -> Unit>>()
    private val inFlight = ConcurrentHashMap<String, Call<ArrayList<CosmeticItem>>>()

    @JvmStatic
    fun fetchItems(type: CosmeticType, callback: (CosmeticItem?) -> Unit, id: String) {
        Logger.log(TAG, "Fetching items of type: $type")

        val typeKey = type.key
        val lastFetchTime = typeFetchTimes[typeKey]

        // Check if the cache for this type has expired
        if (lastFetchTime != null && System.currentTimeMillis() - lastFetchTime > 3600000) {
            Logger.log(TAG, "Cache for type: $type has expired. Clearing cached items of this type.")
            cosmeticsById.entries.removeIf { it.value.itemType == type.key }
            typeFetchTimes.remove(typeKey)
        }

        val cachedItem = cosmeticsById[id]
        if (cachedItem != null) {
            PlatformHelper.logMessage("Found cached items with id: ", cachedItem.id, TAG)
            MainThreadRunner.runOnMainThread {
                callback(cachedItem)
            }
            return
        }

        if (inFlight.containsKey(typeKey)) {
            Logger.log(TAG, "Request for items of type: $type is already in flight. Queuing callback.")
            // The queued closure reads the cache only when run, after the running fetch stored its
            // items, so it gets null if the id was not in that response.
            pendingCallbacks.computeIfAbsent(typeKey) { mutableListOf() }.add {
                callback(cosmeticsById[id])
            }
            return
        }

        // fetchItemsFromApi calls back with an empty list on any failure, so a failed fetch
        // reports null to this caller and to every queued one.
        val call = fetchItemsFromApi(type) { items ->
            inFlight.remove(typeKey)
            val cosmeticItem = items.find { it.id == id }
            if (cosmeticItem != null) {
                Logger.log(TAG, "Successfully fetched items of type: $type")
            } else {
                Log.e(TAG, "Failed to fetch items of type: $type. Item not found.", null)
            }
            callback(cosmeticItem)

            // Handle pending callbacks
            val pendingCalls = pendingCallbacks.remove(typeKey)
            pendingCalls?.forEach { it() }
        }

        inFlight[typeKey] = call
    }



    /**
     * Stores each returned item and stamps the type's fetch time only on a successful HTTP status;
     * a missing body counts as success with no items. The returned Call lets fetchItems track the
     * request.
     */
    fun fetchItemsFromApi(type: CosmeticType, callback: (ArrayList<CosmeticItem>) -> Unit): Call<ArrayList<CosmeticItem>> {
        Logger.log(TAG, "Fetching items of type: $type")
        val cosmeticSProvider = LanneTecApiClients.inventoryApi
        val call = cosmeticSProvider.getCosmetics(type.key)

        call.enqueue(object : Callback<ArrayList<CosmeticItem>> {
            override fun onResponse(call: Call<ArrayList<CosmeticItem>>, response: Response<ArrayList<CosmeticItem>>) {
                val httpResponse = response.raw()
                if (httpResponse.isSuccessful) {
                    val items = response.body() ?: ArrayList()
                    items.forEach { cosmeticsById[it.id] = it }
                    typeFetchTimes[type.key] = System.currentTimeMillis()  // Update fetch time
                    Logger.log(TAG, "Successfully fetched ${items.size} items of type: $type")
                    MainThreadRunner.runOnMainThread { callback(items) }
                } else {
                    Log.e(TAG, "Failed to fetch items of type: $type. Response code: ${httpResponse.code}", null)
                    MainThreadRunner.runOnMainThread { callback(ArrayList()) }
                }
            }

            override fun onFailure(call: Call<ArrayList<CosmeticItem>>, error: Throwable) {
                Log.e(TAG, "Error fetching items of type: $type. Error: ${error.message}", null)
                MainThreadRunner.runOnMainThread { callback(ArrayList()) }
            }
        })

        return call // Return the call so it can be managed
    }

    /**
     * key is the value passed to getCosmetics and the value matched against itemType when a type's
     * cache expires.
     */
    enum class CosmeticType(val key: String) {
        ICON_FRAME("iconFrame"),
        NAMEPLATE_EFFECT("nameplateEffect"),
        PROFILE_EFFECT("profileEffect"),
        PROFILE_BACKGROUND("profileBackground");



        companion object {
            // Create a reverse lookup map for efficient lookups
            private val keyToEnumMap = values().associateBy { it.key }
        }
    }
}
