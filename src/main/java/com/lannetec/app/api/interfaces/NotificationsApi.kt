/*
 * Retrofit calls for two notification APIs and for push registrations. V1 calls live under
 * auth/user/notifications and page by a count and an after value; V2 calls live under
 * notifications and page by a limit plus an id and creation-time marker pair. Push registrations
 * sit under users/{userId}/push, where one is added with a body, read as a list or by service and
 * token, upgraded, or deleted singly or all at once. Each method only builds a Call; nothing is
 * sent until it is executed or enqueued.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import com.lannetec.app.api.data.boop.Boop
import com.lannetec.app.api.data.boop.ReturnBoop
import com.lannetec.app.api.data.notifications.NotificationRegistrationAdd
import com.lannetec.app.api.data.notifications.NotificationV1
import com.lannetec.app.api.data.notifications.NotificationV2
import com.lannetec.app.api.data.notifications.NotificationV2ResponseBody
import com.lannetec.app.api.data.notifications.PushNotificationRegistration
import com.lannetec.app.api.data.shared.GenericResponse

interface NotificationsApi {
    /**
     * A null type, after or hidden drops that query.
     */
    @GET("auth/user/notifications")
    fun getNotificationsV1(
        @Query("n") n: Int,
        @Query("type") type: String?,
        @Query("after") after: String?,
        @Query("hidden") hidden: Boolean?,
    ): Call<ArrayList<NotificationV1>>

    /**
     * A null type or marker drops that query (the first page).
     */
    @GET("notifications")
    fun getNotificationsV2(
        @Query("limit") limit: Int,
        @Query("type") type: String?,
        @Query("idMarker") idMarker: String?,
        @Query("createdAtMarker") createdAtMarker: String?,
    ): Call<ArrayList<NotificationV2>>

    @DELETE("auth/user/notifications/{id}")
    fun deleteNotificationV1ById(@Path("id") id: String): Call<GenericResponse>

    @POST("notifications/{id}/see")
    fun markNotificationV2AsSeen(@Path("id") id: String): Call<Any>

    /**
     * Although it sits on the V2 notifications path, it parses a GenericResponse like the V1
     * actions, and a DELETE with no id targets the whole collection.
     */
    @DELETE("notifications")
    fun deleteAllNotifications(): Call<GenericResponse>

    @PUT("auth/user/notifications/{id}/hide")
    fun hideNotificationV1(@Path("id") id: String): Call<GenericResponse>

    @PUT("auth/user/notifications/{id}/accept")
    fun acceptNotificationV1(@Path("id") id: String): Call<GenericResponse>

    @PUT("auth/user/notifications/{id}/see")
    fun markNotificationV1AsSeen(@Path("id") id: String): Call<Any>

    @POST("notifications/{id}/respond")
    fun respondToNotificationV2(
        @Path("id") id: String,
        @Body body: NotificationV2ResponseBody
    ): Call<String>

    /**
     * Both returnBoop overloads post to the same reply path; Kotlin chooses between them by
     * whether a ReturnBoop or a Boop is passed.
     */
    @POST("notifications/{id}/reply")
    fun returnBoop(@Path("id") id: String, @Body body: ReturnBoop): Call<String>

    @POST("notifications/{id}/reply")
    fun returnBoop(@Path("id") id: String, @Body body: Boop): Call<String>

    @DELETE("users/{userId}/push/{pushId}")
    fun deletePushNotificationRegistration(
        @Path("userId") userId: String,
        @Path("pushId") pushId: String
    ): Call<Any>

    @DELETE("users/{userId}/push")
    fun deleteAllPushNotificationRegistrations(@Path("userId") userId: String): Call<Any>

    @GET("users/{userId}/push")
    fun getPushNotificationRegistrations(@Path("userId") userId: String): Call<ArrayList<PushNotificationRegistration>>

    /**
     * The token is a path segment, and because the parameter is not marked encoded, Retrofit
     * percent-encodes reserved characters in it.
     */
    @GET("users/{userId}/push/{service}/{token}")
    fun getPushNotificationRegistrationByToken(
        @Path("userId") userId: String,
        @Path("service") service: String,
        @Path("token") token: String
    ): Call<PushNotificationRegistration>

    @POST("users/{userId}/push")
    fun registerForPushNotifications(
        @Path("userId") userId: String,
        @Body body: NotificationRegistrationAdd
    ): Call<PushNotificationRegistration>

    /**
     * Sends no body; the PUT to the upgrade path is keyed only by userId and pushId.
     */
    @PUT("users/{userId}/push/{pushId}/upgrade")
    fun upgradePushNotificationRegistration(
        @Path("userId") userId: String,
        @Path("pushId") pushId: String
    ): Call<Any>
}
