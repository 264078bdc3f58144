package shop

import Sa.d_2
import Sa.f_2
import Sa.z_2
import android.util.Log
import com.lannetec.app.api.data.economy.Listing
import app.init.PlatformHelper
import app.files.MainThreadRunner

/**
 * Network errors, failed statuses and empty bodies all post null, so placeholder is posted exactly
 * once per response.
 */
class ListingCallback(private val placeholder: (Listing?) -> Unit) : f_2<Listing> {
    override fun i(call: d_2<Listing>, error: Throwable) {
        PlatformHelper.logError("Failed to retrieve listing: ", error.message, "message", "ShopManager", null)
        MainThreadRunner.post { placeholder(null) }
    }

    override fun o(call: d_2<Listing>, response: z_2<Listing>) {
        // A successful status can still come with no body, so that case is checked separately.
        if (response.a.e()) {
            val listing = response.b
            if (listing == null) {
                Log.e("ShopManager", "Failed to retrieve listing: response body is null", null)
                MainThreadRunner.post { placeholder(null) }
                return
            }

            PlatformHelper.logMessage("Successfully retrieved listing: ", listing.displayName, "ShopManager")
            MainThreadRunner.post { placeholder(listing) }
        } else {
            Log.e("ShopManager", "Failed to retrieve listing: " + response.a.d + " " + response.a.c, null)
            MainThreadRunner.post { placeholder(null) }
        }
    }
}
