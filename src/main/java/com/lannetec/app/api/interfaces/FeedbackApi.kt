/*
 * Declares Retrofit calls that post content feedback with or without a version segment, file group
 * reports, and read or submit app feedback entries. The content calls return Any, so the caller
 * interprets the reply, while the app-feedback calls send or decode a FeedbackEntry.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import com.lannetec.app.api.data.appFeedback.FeedbackEntry
import com.lannetec.app.api.data.feedback.Feedback
import com.lannetec.app.api.data.groups.GroupReport

interface FeedbackApi {
    @POST("feedbacks/{contentType}/{contentId}")
    fun sendFeedback(@Path("contentType") type: String, @Path("contentId") id: String, @Body body: Feedback): Call<Any>

    /**
     * Type, id and version each fill one URL-encoded path segment.
     */
    @POST("feedbacks/{contentType}/{contentId}/{version}")
    fun sendFeedbackWithVersion(@Path("contentType") type: String, @Path("contentId") id: String, @Path("version") version: String, @Body body: Feedback): Call<Any>

    @POST("feedbacks/group/{groupId}")
    fun sendGroupReport(@Path("groupId") id: String, @Body body: GroupReport): Call<Any>

    @GET("app-feedback/latest")
    fun getLatestFeedback(): Call<FeedbackEntry>

    @GET("app-feedback/{id}")
    fun getFeedbackEntry(@Path("id") id: String): Call<FeedbackEntry>

    @POST("app-feedback")
    fun postFeedback(@Body body: FeedbackEntry): Call<FeedbackEntry>
}
