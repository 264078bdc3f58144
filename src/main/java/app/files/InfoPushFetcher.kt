package app.files

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import app.api.ApiClients as LanneTecApiClients
import com.lannetec.app.api.data.ips.IPSItem
import java.util.ArrayList
import app.files.Logger
import app.base.BaseManager

/**
 * One shared instance is created below with 0 passed to BaseManager.
 */
class InfoPushFetcher(i: Int) : BaseManager(i) {
    fun fetchItems(
        menuIds: Array<String>,
        userGroupIds: Array<String>,
        onResult: (ArrayList<IPSItem>?) -> Unit
    ): Call<ArrayList<IPSItem>> {
        // "user-all" always goes first, ahead of the caller's groups
        val userGroupIdsList = arrayOf("user-all", *userGroupIds)
        val call = LanneTecApiClients.ipsApi.fetchIPSItems(menuIds, userGroupIdsList)
        // The call is tracked before enqueue is invoked, and the same call is returned so the caller
        // holds this handle.
        track(call)
        call.enqueue(object : Callback<ArrayList<IPSItem>> {
            override fun onResponse(call: Call<ArrayList<IPSItem>>, response: Response<ArrayList<IPSItem>>) {
                // When isSuccessful holds, the body goes to onResult even if it is null; the warning only
                // logs that case. Otherwise errorBody's text is logged and onResult gets null.
                onResult(if (response.isSuccessful) response.body().also {
                    if (it == null) Log.w("InfoPushSystemManager", "Failed to fetch items: response body is null")
                } else {
                    Log.w("InfoPushSystemManager", "Failed to fetch items: ${response.errorBody()?.string()}")
                    null
                })
            }

            override fun onFailure(call: Call<ArrayList<IPSItem>>, t: Throwable) {
                Logger.logError("Failed to fetch items: ", t.message, "message", "InfoPushSystemManager", t)
                // A thrown failure also ends in onResult(null), so callers see the same result as
                // a rejected response.
                onResult(null)
            }
        })
        return call
    }

    companion object {
        val instance = InfoPushFetcher(0)
    }
}
