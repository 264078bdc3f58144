/*
 * Passes a user's owned cosmetics of one type from a Retrofit response to the callback on the main
 * thread, using type and userId only in log messages. A successful status with no body gives an
 * empty list.
 */
package app.inventory

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import app.files.Logger
import app.files.MainThreadRunner
import com.lannetec.app.api.data.inventory.UserOwnedCosmeticItem

//creates callback for the return of user cosmetics that the user has

class UserCosmeticsCallback(
    private val type: CosmeticManager.CosmeticType,
    private val callback: (ArrayList<UserOwnedCosmeticItem>) -> Unit,
    private val userId: String
) : Callback<ArrayList<UserOwnedCosmeticItem>> {

    override fun onResponse(call: Call<ArrayList<UserOwnedCosmeticItem>>, response: Response<ArrayList<UserOwnedCosmeticItem>>) {
        val httpResponse = response.raw()
        if (httpResponse.isSuccessful) {
            val items = response.body() ?: ArrayList()
            Logger.log(CosmeticManager.TAG, "Successfully fetched ${items.size} items of type: ${type.key} for user: $userId")
            MainThreadRunner.runOnMainThread { callback(items) }
        } else {
            Log.e(CosmeticManager.TAG, "Failed to fetch items of type: ${type.key} for user: $userId. Response code: ${httpResponse.code}", null)
            // Errors and failures also deliver an empty list, so the callback cannot tell a failed
            // request from a user owning nothing of this type.
            MainThreadRunner.runOnMainThread { callback(ArrayList()) }
        }
    }

    override fun onFailure(call: Call<ArrayList<UserOwnedCosmeticItem>>, error: Throwable) {
        Log.e(CosmeticManager.TAG, "Error fetching items of type: ${type.key} for user: $userId. Error: ${error.message}", null)
        MainThreadRunner.runOnMainThread { callback(ArrayList()) }
    }
}
