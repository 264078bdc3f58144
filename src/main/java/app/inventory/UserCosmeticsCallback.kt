package app.inventory

import Sa.d_2
import Sa.f_2
import Sa.z_2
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
    override fun o(call: d_2<ArrayList<UserOwnedCosmeticItem>>, response: z_2<ArrayList<UserOwnedCosmeticItem>>) {
        val httpResponse = response.a
        if (httpResponse.e()) {
            val items = response.b ?: ArrayList()
            Logger.log(CosmeticManager.TAG, "Successfully fetched ${items.size} items of type: ${type.key} for user: $userId")
            MainThreadRunner.runOnMainThread { callback(items) }
        } else {
            Log.e(CosmeticManager.TAG, "Failed to fetch items of type: ${type.key} for user: $userId. Response code: ${httpResponse.d}", null)
            MainThreadRunner.runOnMainThread { callback(ArrayList()) }
        }
    }

    /**
     * Thrown errors also report an empty list rather than null, always on the main thread.
     */
    override fun i(call: d_2<ArrayList<UserOwnedCosmeticItem>>, error: Throwable) {
        Log.e(CosmeticManager.TAG, "Error fetching items of type: ${type.key} for user: $userId. Error: ${error.message}", null)
        MainThreadRunner.runOnMainThread { callback(ArrayList()) }
    }
}
