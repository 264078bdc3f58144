package app.inventory

import retrofit2.Call as d_2
import retrofit2.Callback as f_2
import retrofit2.Response as z_2
import android.util.Log
import app.files.Logger
import app.files.MainThreadRunner
import com.lannetec.app.api.data.inventory.UserOwnedCosmeticItem

//creates callback for the return of user cosmetics that the user has

class UserCosmeticsCallback(
    private val type: CosmeticManager.CosmeticType,
    private val callback: (ArrayList<UserOwnedCosmeticItem>) -> Unit,
    private val userId: String
) : f_2<ArrayList<UserOwnedCosmeticItem>> {

    /**
     * A null body and a failure both yield an empty list, so callers see no difference between no
     * items and an error.
     */
    override fun onResponse(call: d_2<ArrayList<UserOwnedCosmeticItem>>, response: z_2<ArrayList<UserOwnedCosmeticItem>>) {
        val httpResponse = response.raw()
        if (httpResponse.isSuccessful) {
            val items = response.body() ?: ArrayList()
            Logger.log(CosmeticManager.TAG, "Successfully fetched ${items.size} items of type: ${type.key} for user: $userId")
            MainThreadRunner.runOnMainThread { callback(items) }
        } else {
            Log.e(CosmeticManager.TAG, "Failed to fetch items of type: ${type.key} for user: $userId. Response code: ${httpResponse.code}", null)
            MainThreadRunner.runOnMainThread { callback(ArrayList()) }
        }
    }

    /**
     * Thrown errors also report an empty list rather than null, always on the main thread.
     */
    override fun onFailure(call: d_2<ArrayList<UserOwnedCosmeticItem>>, error: Throwable) {
        Log.e(CosmeticManager.TAG, "Error fetching items of type: ${type.key} for user: $userId. Error: ${error.message}", null)
        MainThreadRunner.runOnMainThread { callback(ArrayList()) }
    }
}
