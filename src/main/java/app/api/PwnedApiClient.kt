package app.api

import adapter.ApiAdapter
import http.HttpClient
import textconverter.PlainTextConverterFactory

import com.lannetec.app.api.interfaces.pwnedAPI

object PwnedApiClient {
    val pwnedApi: pwnedAPI

    init {
        // A bare client with no interceptors, so authManager never touches requests sent to this
        // outside host.
        val client = HttpClient.Builder().run {
            HttpClient(this)
        }

        val retrofit = ApiAdapter.Builder().run {
            this.client = client
            baseUrl("https://api.pwnedpasswords.com/")
            // Responses are read as plain text, not JSON.
            converterFactories.add(PlainTextConverterFactory())
            build()
        }
        pwnedApi = retrofit.create(pwnedAPI::class.java)
    }
}
