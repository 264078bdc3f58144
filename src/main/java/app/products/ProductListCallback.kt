package app.products

import callbacks.ResultCallback
import com.lannetec.app.api.data.iap.Product
import retrofit2.Callback

/**
 * Answers chosen by kind, handed on as the body of a successful response or null when the call
 * failed. Kind 1: from the product list, the product whose Google Play id is id (or null) goes to a
 * (Product?) -> Unit. Kind 4: an unblock of the user id: a (Boolean) -> Unit learns whether it worked.
 */
@Suppress("UNCHECKED_CAST")
class ProductListCallback<T>(@JvmField val id: String, callback: (Nothing) -> Unit, @JvmField val kind: Int) :
    Callback<T> by ResultCallback({ body: T? ->
        when (kind) {
            1 -> (callback as (Product?) -> Unit)((body as List<Product>?)?.firstOrNull { it.stores.gplay?.id == id })
            4 -> (callback as (Boolean) -> Unit)(body != null)
        }
    })
