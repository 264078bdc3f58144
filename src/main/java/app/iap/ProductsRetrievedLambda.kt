/*
 * When invokeSuspend runs, it logs success and passes the stored product list to the callback
 * unchanged.
 */
package app.iap

import app.files.Logger
import com.lannetec.app.api.data.iap.PurchasableProduct

class ProductsRetrievedLambda(private val callback: (List<PurchasableProduct>) -> Unit, private val products: ArrayList<PurchasableProduct>) {
    fun invokeSuspend() {
        Logger.info("IAPManager", "Products retrieved successfully")
        callback.invoke(products)
    }
}
