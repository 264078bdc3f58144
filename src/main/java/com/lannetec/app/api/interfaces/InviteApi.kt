/*
 * Retrofit calls for invites and invite messages: inviting yourself to a location, requesting and
 * answering invites, and reading or rewriting message slots. A message slot is addressed by
 * userId, messageType and slot index, and the same path serves reading with GET and updating with
 * PUT.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import com.lannetec.app.api.data.invites.InviteMessage
import com.lannetec.app.api.data.invites.InviteMessageUpdate
import com.lannetec.app.api.data.invites.InviteRequestSlot
import com.lannetec.app.api.data.invites.InviteResponse

interface InviteApi {
    @POST("invite/myself/to/{location}")
    fun inviteMyselfToLocation(@Path("location") location: String): Call<Any>

    @POST("requestInvite/{userId}")
    fun requestInvite(@Path("userId") userId: String): Call<Any>

    /**
     * Same endpoint as the overload above, but this one also sends an InviteRequestSlot body;
     * Kotlin picks the overload by argument count.
     */
    @POST("requestInvite/{userId}")
    fun requestInvite(@Path("userId") userId: String, @Body body: InviteRequestSlot): Call<Any>

    @POST("invite/{notificationId}/response")
    fun respondToInvite(@Path("notificationId") notificationId: String, @Body body: InviteResponse): Call<Any>

    @GET("message/{userId}/{messageType}")
    fun getInviteMessages(
        @Path("userId") userId: String,
        @Path("messageType") messageType: String
    ): Call<ArrayList<InviteMessage>>

    /**
     * The Int slot is written into the path as decimal text, so slot 2 targets
     * message/{userId}/{messageType}/2.
     */
    @PUT("message/{userId}/{messageType}/{slot}")
    fun updateInviteMessage(
        @Path("userId") userId: String,
        @Path("messageType") messageType: String,
        @Path("slot") slot: Int,
        @Body body: InviteMessageUpdate
    ): Call<Any>

    @GET("message/{userId}/{messageType}/{slot}")
    fun getInviteMessage(
        @Path("userId") userId: String,
        @Path("messageType") messageType: String,
        @Path("slot") slot: Int
    ): Call<InviteMessage>
}
