/*
 * Builds, on first access, a Retrofit proxy for the pwnedpasswords API, whose bodies the scalars
 * converter reads as plain strings or primitives rather than JSON.
 */
package app.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

import com.lannetec.app.api.interfaces.pwnedAPI

object PwnedApiClient {
    @JvmField val pwnedApi: pwnedAPI

    init {
        // A default client separate from ApiClients.client, so requests carry none of its
        // interceptors or timeouts.
        val client = OkHttpClient.Builder().run {
            build()
        }

        val retrofit = Retrofit.Builder().run {
            client(client)
            baseUrl(serverUrl("https://api.pwnedpasswords.com/"))
            addConverterFactory(ScalarsConverterFactory.create())
            callbackExecutor(mainThreadExecutor)
            build()
        }
        pwnedApi = retrofit.create(pwnedAPI::class.java)
    }
}
