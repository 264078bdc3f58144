/*
 * Declares one Retrofit GET that fetches status.json and parses it as VRCHealth.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.GET
import com.lannetec.app.api.data.health.VRCHealth

interface HealthApi {
    @GET("status.json")
    fun getStatus(): Call<VRCHealth>
}
