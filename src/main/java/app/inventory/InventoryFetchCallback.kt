/*
 * Handles one page of the inventory request and, when the page is full, enqueues the next page
 * with a new instance carrying the same lists and callback. Each page's items go into the shared
 * cache with the time they arrived. The final callback receives accumulator, so the caller sees
 * the pages only because items writes through to it, as the synchronized view from
 * InventoryManager does.
 */
package app.inventory

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import app.api.ApiClients as LanneTecApiClients
import app.files.MainThreadRunner
import com.lannetec.app.api.data.inventory.InventoryItem
import com.lannetec.app.api.data.inventory.InventoryResponse

// Callback that accumulates items across pages.

class InventoryFetchCallback(private val items: MutableList<InventoryItem>, private val offset: Int, private val userId: String?, private val filter: String?, private val callback: (ArrayList<InventoryItem>?) -> Unit, private val accumulator: ArrayList<InventoryItem>) : Callback<InventoryResponse> {

    override fun onResponse(call: Call<InventoryResponse>, response: Response<InventoryResponse>) {
        val httpResponse = response.raw()
        if (httpResponse.isSuccessful) {
            val body = response.body()
            if (body != null) {
                val fetchedItems = body.data
                items.addAll(fetchedItems)

                // Update cache
                fetchedItems.forEach { item ->
                    InventoryManager.cache[item.id] = Pair(item, System.currentTimeMillis())
                }

                // A full page of 100 means more may follow; e.g. 250 items take requests at
                // offsets 0, 100 and 200, the last returning 50 and ending the loop. An exact
                // multiple costs one extra, empty request.
                if (fetchedItems.size == InventoryManager.PAGE_SIZE) {
                    // More items could exist, continue for the next page
                    val newOffset = offset + InventoryManager.PAGE_SIZE
                    val inventoryProvider = LanneTecApiClients.inventoryApi
                    val fetchCall = inventoryProvider.getInventory(userId, filter, null, InventoryManager.PAGE_SIZE, newOffset, null)
                    fetchCall.enqueue(InventoryFetchCallback(items, newOffset, userId, filter, callback, accumulator))
                } else {
                    // All items fetched
                    InventoryManager.lastFetchTime = System.currentTimeMillis()
                    MainThreadRunner.runOnMainThread { callback(accumulator) }
                }
            } else {
                Log.e(InventoryManager.TAG, "Inventory response body is null", null)
                // Any failed page reports null, dropping pages already gathered, though their
                // items stay in the cache.
                MainThreadRunner.runOnMainThread { callback(null) }
            }
        } else {
            Log.e(InventoryManager.TAG, "Failed to fetch inventory. Response code: ${httpResponse.code}", null)
            MainThreadRunner.runOnMainThread { callback(null) }
        }
    }

    override fun onFailure(call: Call<InventoryResponse>, error: Throwable) {
        Log.e(InventoryManager.TAG, "Failed to fetch inventory. Error: ${error.message}", null)
        MainThreadRunner.runOnMainThread { callback(null) }
    }
}
