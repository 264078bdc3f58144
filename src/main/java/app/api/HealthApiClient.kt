package app.api

import adapter.ApiAdapter
import gsonconverter.GsonConverterFactory

import com.google.gson.Gson
import com.lannetec.app.api.interfaces.HealthApi

object HealthApiClient {
    val healthApi: HealthApi

    init {
        // No client is passed in, so these requests skip authManager, RequestInterceptor and the
        // shared timeouts.
        val retrofit = ApiAdapter.Builder().run {
            baseUrl("https://status.service.example/api/v2/")
            converterFactories.add(GsonConverterFactory(Gson()))
            build()
        }
        healthApi = retrofit.create(HealthApi::class.java)
    }
}
