/*
 * Turns the API's product list into the products for one requested type and passes them on for
 * billing details. Matching products go to IAPManager.queryProductDetails on an IO coroutine,
 * together with the caller's callback. A failed call, an unsuccessful response, a null body or no
 * matching products each send an empty list straight to the callback.
 */
package app.iap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import app.files.Logger
import app.helpers.getErrorMessage
import app.products.LogStringBuilder
import com.lannetec.app.api.data.iap.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class ProductsResponseCallback(private val productType: Int, private val callback: (p1: Any?) -> Unit) : Callback<ArrayList<Product>> {
    override fun onFailure(call: Call<ArrayList<Product>>, t: Throwable) {
        Log.e("IAPManager", "Failed to get available products from API", t)
        callback.invoke(emptyList<Product>())
    }

    override fun onResponse(call: Call<ArrayList<Product>>, response: Response<ArrayList<Product>>) {
        if (response.isSuccessful) {
            val body = response.body()
            Logger.info("IAPManager", "Total available products: ${body?.size}")

            fun lowercase(productType: Int): String = LogStringBuilder.nameOf(productType).lowercase(Locale.getDefault())
            // Both sides are lowercased with the default locale. For example, an entry whose
            // productType is "Subscription" matches when nameOf returns "subscription". A null
            // body leaves the result null.
            val availableProducts: ArrayList<Product>? = body?.filterTo(ArrayList<Product>()) {it.productType.lowercase(Locale.getDefault()) == lowercase(productType)}

            if (availableProducts != null && !availableProducts.isEmpty()) {
                Logger.info("IAPManager", "'" + LogStringBuilder.nameOf(productType) + "' products: ${availableProducts.size}")

                val coroutineScope = CoroutineScope(Dispatchers.IO)
                // The callback is handed on here, not invoked, and the method returns without
                // calling it.
                coroutineScope.launch {
                    IAPManager.queryProductDetails(availableProducts, callback)
                    }
                return
            }

            Logger.info("IAPManager", "No available '" + LogStringBuilder.nameOf(productType) + "' products")
            callback.invoke(emptyList<Product>())
            return
        }
        Log.e("IAPManager", "Failed to get available products from API: " + getErrorMessage(response.errorBody()))
        callback.invoke(emptyList<Product>())
    }
}
