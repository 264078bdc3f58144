/*
 * A Retrofit callback for a single-listing request that ends every outcome with one main-thread
 * call of the supplied function. The function gets the Listing when the response is successful and
 * has a body, and null on a network failure, an error status or a missing body.
 */
package shop

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import com.lannetec.app.api.data.economy.Listing
import app.init.PlatformHelper
import app.files.MainThreadRunner

class ListingCallback(private val placeholder: (Listing?) -> Unit) : Callback<Listing> {
    override fun onFailure(call: Call<Listing>, error: Throwable) {
        PlatformHelper.logError("Failed to retrieve listing: ", error.message, "message", "ShopManager", null)
        MainThreadRunner.post { placeholder(null) }
    }

    override fun onResponse(call: Call<Listing>, response: Response<Listing>) {
        if (response.isSuccessful) {
            val listing = response.body()
            // A successful status alone does not guarantee a body, so this case is logged
            // separately and reported as null, like any other failure.
            if (listing == null) {
                Log.e("ShopManager", "Failed to retrieve listing: response body is null", null)
                MainThreadRunner.post { placeholder(null) }
                return
            }

            PlatformHelper.logMessage("Successfully retrieved listing: ", listing.displayName, "ShopManager")
            MainThreadRunner.post { placeholder(listing) }
        } else {
            Log.e("ShopManager", "Failed to retrieve listing: " + response.code() + " " + response.message(), null)
            MainThreadRunner.post { placeholder(null) }
        }
    }
}
