/*
 * Posts to the moderation contest endpoint with no body and parses a GenericResponse.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.POST
import com.lannetec.app.api.data.shared.GenericResponse

interface ModerationsApi {
    @POST("auth/user/moderations/contest")
    fun contestModeration(): Call<GenericResponse>
}
