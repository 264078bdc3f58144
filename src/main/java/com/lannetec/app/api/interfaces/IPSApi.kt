/*
 * Fetches IPS items from infoPush; Retrofit repeats each array element as its own require or
 * include query parameter.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import com.lannetec.app.api.data.ips.IPSItem

interface IPSApi {
    @GET("infoPush")
    fun fetchIPSItems(
        @Query("require") require: Array<String>,
        @Query("include") include: Array<String>,
    ): Call<ArrayList<IPSItem>>
}
