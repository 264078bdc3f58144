/*
 * Declares two Retrofit calls: one reads an avatar by id, and a PUT selects an avatar and returns
 * the updated User.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

import com.lannetec.app.api.data.avatars.Avatar
import com.lannetec.app.api.data.users.User

interface AvatarsApi {
    @GET("avatars/{id}")
    fun getAvatar(@Path("id") id: String): Call<Avatar>

    @PUT("avatars/{id}/select")
    fun changeIntoAvatar(@Path("id") id: String): Call<User>

}
