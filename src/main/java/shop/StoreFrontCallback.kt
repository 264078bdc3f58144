/*
 * A Retrofit callback for a storefront request that turns each outcome into one main-thread call
 * of the supplied function. The function gets the Store when the response is successful and has a
 * body, and null otherwise. A network failure, an error status and an empty body are each logged
 * differently but reported the same way.
 */
package shop

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import com.lannetec.app.api.data.economy.Store
import app.init.PlatformHelper
import app.files.MainThreadRunner

class StoreFrontCallback(private val placeholder: (Store?) -> Unit) : Callback<Store> {
    override fun onFailure(call: Call<Store>, error: Throwable) {
        PlatformHelper.logError("Failed to retrieve store front: ", error.message, "message", "ShopManager", null)
        MainThreadRunner.post { placeholder(null) }
    }

    override fun onResponse(call: Call<Store>, response: Response<Store>) {
        if (response.isSuccessful) {
            val store = response.body()
            if (store == null) {
                Log.e("ShopManager", "Failed to retrieve store front: response body is null", null)
                MainThreadRunner.post { placeholder(null) }
                return
            }

            PlatformHelper.logMessage("Successfully retrieved store front: ", store.displayName, "ShopManager")
            MainThreadRunner.post { placeholder(store) }
        } else {
            // For a non-2xx status only the code and message are logged, and the response's
            // errorBody is not read.
            Log.e("ShopManager", "Failed to retrieve store front: " + response.code() + " " + response.message(), null)
            MainThreadRunner.post { placeholder(null) }
        }
    }
}
