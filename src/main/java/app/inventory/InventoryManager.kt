/*
 * Starts a full, paged fetch of the current inventory and holds the state InventoryFetchCallback
 * updates: the item cache keyed by id with each entry's write time, the page size and when the
 * last complete fetch finished.
 */
package app.inventory

import app.api.ApiClients as LanneTecApiClients
import app.base.BaseManager
import com.lannetec.app.api.data.inventory.InventoryItem
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object InventoryManager : BaseManager(0) {
    const val TAG = "InventoryManager"
    val cache = ConcurrentHashMap<String, Pair<InventoryItem, Long>>()
    val pending = ConcurrentHashMap<String, Any>()
    const val PAGE_SIZE = 100
    var lastFetchTime: Long = 0

    fun fetchInventory(callback: (ArrayList<InventoryItem>?) -> Unit) {
        // Initial fetch offset start at 0
        val offset = 0
        val accumulator = ArrayList<InventoryItem>()
        // Page callbacks append through this synchronized view; accumulator is the same backing
        // list and is what the caller finally receives.
        val items: MutableList<InventoryItem> = Collections.synchronizedList(accumulator)
        val inventoryProvider = LanneTecApiClients.inventoryApi
        val call = inventoryProvider.getInventory(null, null, null, PAGE_SIZE, offset, null)
        call.enqueue(InventoryFetchCallback(items, offset, null, null, callback, accumulator))
    }
}
