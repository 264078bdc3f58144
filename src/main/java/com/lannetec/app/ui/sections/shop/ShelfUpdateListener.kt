/*
 * Receives a fetched store, finds the shelf whose id matches, and passes it to the fragment's
 * updateUI. When the store is null or lacks that shelf, it logs an error under the fragment's
 * screen name and only ends the refresh, so the list already shown stays as it is.
 */
package com.lannetec.app.ui.sections.shop

import android.util.Log
import com.lannetec.app.api.data.economy.Store

class ShelfUpdateListener(
    private val fragment: ShelfFragment,
    private val storeId: String,
    private val shelfId: String,
) : (Store?) -> Unit {
    override fun invoke(store: Store?) {
        if (store != null) {
            // If several shelves share the id, the first one is used.
            val shelf = store.shelves.firstOrNull { it.id == shelfId }
            if (shelf == null) {
                Log.e(
                    fragment.getScreenName(),
                    "Shelf with ID $shelfId not found in store $storeId",
                    null
                )
                fragment.finishRefresh()
                return
            }

            fragment.updateUI(shelf)
        } else {
            Log.e(fragment.getScreenName(), "Store with ID $storeId not found", null)
            fragment.finishRefresh()
        }
    }
}
