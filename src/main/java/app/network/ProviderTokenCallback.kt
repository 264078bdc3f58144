package app.network

import android.util.Log
import app.auth.DiscordOAuth
import com.lannetec.app.api.data.auth.AccessData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reply to a provider access-token check: a token runs [onValid]; anything else hands the HTTP
 * code (null for a transport failure) to [onInvalid]. Either way the check is over.
 */
class ProviderTokenCallback(
    private val onValid: () -> Unit,
    private val onInvalid: (Int?) -> Unit
) : Callback<AccessData> {
    override fun onResponse(call: Call<AccessData>, response: Response<AccessData>) {
        DiscordOAuth.isCheckingToken = false
        val data = response.body()
        if (response.isSuccessful && data?.accessToken != null) {
            DiscordOAuth.accessData = data
            onValid()
        } else {
            onInvalid(response.code())
        }
    }

    override fun onFailure(call: Call<AccessData>, t: Throwable) {
        DiscordOAuth.isCheckingToken = false
        Log.e("DiscordOAuth", "Provider token check failed", t)
        onInvalid(null)
    }
}
