/*
 * Declares Retrofit calls that list friends, look up Discord friends, send, accept, cancel or
 * delete friend requests, and remove a friend.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.lannetec.app.api.data.auth.discord.DiscordFriendsRequest
import com.lannetec.app.api.data.friends.Friend
import com.lannetec.app.api.data.friends.FriendAccept
import com.lannetec.app.api.data.friends.FriendRequest
import com.lannetec.app.api.data.shared.GenericResponse
import com.lannetec.app.api.data.users.User

import java.util.ArrayList

interface FriendsApi {
    /**
     * All four query values are non-null, so each one is always sent, including offline=false.
     */
    @GET("auth/user/friends")
    fun getFriends(@Query("offline") offline: Boolean, @Query("n") n: Int, @Query("offset") offset: Int, @Query("v") v: Int): Call<ArrayList<Friend>>

    /**
     * A POST that sends paging in the query and the Discord request in the body, and decodes the
     * reply as a list of User records.
     */
    @POST("auth/discord/users")
    fun getDiscordFriends(@Query("n") n: Int, @Query("offset") offset: Int, @Body body: DiscordFriendsRequest): Call<ArrayList<User>>

    @POST("user/{id}/friendRequest")
    fun sendFriendRequest(@Path("id") userId: String): Call<FriendRequest>

    /**
     * Same POST as sendFriendRequest; only the declared reply type differs.
     */
    @POST("user/{id}/friendRequest")
    fun acceptFriendRequest(@Path("id") userId: String): Call<FriendAccept>

    @DELETE("auth/user/friends/{id}")
    fun removeFriend(@Path("id") userId: String): Call<GenericResponse>

    /**
     * The two DELETEs share a path, and deleteFriendRequest adds the notificationId query.
     */
    @DELETE("user/{id}/friendRequest")
    fun cancelFriendRequest(@Path("id") userId: String): Call<GenericResponse>

    @DELETE("user/{userId}/friendRequest")
    fun deleteFriendRequest(@Path("userId") userId: String, @Query("notificationId") notificationId: String): Call<GenericResponse>
}
