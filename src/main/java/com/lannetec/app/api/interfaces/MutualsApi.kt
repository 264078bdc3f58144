/*
 * Retrofit calls listing mutual friends and mutual groups with the user whose id is in the path. A
 * null n or offset leaves that parameter out of the query.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.lannetec.app.api.data.mutuals.MutualFriend
import com.lannetec.app.api.data.mutuals.MutualGroup

interface MutualsApi {
    @GET("users/{id}/mutuals/friends")
    fun getMutualFriends(
        @Path("id") id: String,
        @Query("n") n: Int?,
        @Query("offset") offset: Int?
    ): Call<ArrayList<MutualFriend>>

    @GET("users/{id}/mutuals/groups")
    fun getMutualGroups(
        @Path("id") id: String,
        @Query("n") n: Int?,
        @Query("offset") offset: Int?
    ): Call<ArrayList<MutualGroup>>
}
