package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/** Marks every API request as this app's: it asks for JSON and names the app as its agent. */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("User-Agent", "LanneTecApp Android")
            .build()
        return chain.proceed(request)
    }
}
