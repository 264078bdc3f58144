/*
 * Two GETs: ping returns the body as a String and config parses it as Config.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.GET
import com.lannetec.app.api.data.config.Config

interface UtilApi {
    @GET("ping")
    fun ping(): Call<String>

    @GET("config")
    fun config(): Call<Config>
}
