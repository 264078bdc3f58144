package shop

import retrofit2.Call as d_2
import retrofit2.Callback as f_2
import retrofit2.Response as z_2
import android.util.Log
import com.lannetec.app.api.data.economy.Listing
import app.init.PlatformHelper
import app.files.MainThreadRunner

/**
 * Network errors, failed statuses and empty bodies all post null, so placeholder is posted exactly
 * once per response.
 */
class ListingCallback(private val placeholder: (Listing?) -> Unit) : f_2<Listing> {
    override fun onFailure(call: d_2<Listing>, error: Throwable) {
        PlatformHelper.logError("Failed to retrieve listing: ", error.message, "message", "ShopManager", null)
        MainThreadRunner.post { placeholder(null) }
    }

    override fun onResponse(call: d_2<Listing>, response: z_2<Listing>) {
        // A successful status can still come with no body, so that case is checked separately.
        if (response.isSuccessful) {
            val listing = response.body()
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
