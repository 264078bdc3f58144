/*
 * Reports whether any item has the given template id: null for a null list, false for an empty
 * one.
 */
package app.inventory

import com.lannetec.app.api.data.inventory.InventoryItem

class HasTemplateItemCheck(private val callback: (Boolean?) -> Unit,private val templateId: String) : (ArrayList<InventoryItem>?) -> Unit {
    override fun invoke(items: ArrayList<InventoryItem>?) {
        if (items == null) return callback(null)
        callback(items.any { it.templateId == templateId })
    }
}
