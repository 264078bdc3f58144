/*
 * Builds a Retrofit proxy for the status host's HealthApi on first access, with Gson parsing and
 * callbacks delivered through mainThreadExecutor.
 */
package app.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import com.google.gson.Gson
import com.lannetec.app.api.interfaces.HealthApi

object HealthApiClient {
    @JvmField val healthApi: HealthApi

    init {
        // No client is set, so Retrofit makes its own OkHttpClient, and these calls get none of
        // the ApiClients interceptors or timeouts.
        val retrofit = Retrofit.Builder().run {
            baseUrl(serverUrl("https://status.service.example/api/v2/"))
            addConverterFactory(GsonConverterFactory.create(Gson()))
            callbackExecutor(mainThreadExecutor)
            build()
        }
        healthApi = retrofit.create(HealthApi::class.java)
    }

    /** The same proxy under the name the settings screen uses. */
    @JvmField val api: HealthApi = healthApi
}
