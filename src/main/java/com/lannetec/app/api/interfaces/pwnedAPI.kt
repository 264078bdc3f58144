/*
 * Requests range/{hashPrefix} and returns the response body typed as one String.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface pwnedAPI {
    @GET("range/{hashPrefix}")
    fun checkPassword(@Path("hashPrefix") hashPrefix: String): Call<String>
}
