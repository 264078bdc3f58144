/*
 * Retrofit calls that create an instance from a request body and read one back by its id; each
 * method only builds a Call, which sends nothing until executed or enqueued.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import com.lannetec.app.api.data.instances.CreateInstanceRequest
import com.lannetec.app.api.data.instances.Instance

interface Instances {
    @POST("instances")
    fun createInstance(@Body req: CreateInstanceRequest): Call<Instance>

    @GET("instances/{instanceId}")
    fun getInstanceById(@Path("instanceId") instanceId: String): Call<Instance>
}
