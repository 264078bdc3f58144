/*
 * Declares Retrofit calls for social feeds, each in a plain form and an auth-prefixed form with
 * the same parameters. page is always sent, and accessCode is omitted when null.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import com.lannetec.app.api.data.feed.Feed

import java.util.ArrayList

interface FeedApi {
    @GET("feed")
    fun getSocialFeeds(@Query("page") page: Int, @Query("accessCode") accessCode: String?): Call<ArrayList<Feed>>

    @GET("auth/feed")
    fun getSocialFeedsAuth(@Query("page") page: Int, @Query("accessCode") accessCode: String?): Call<ArrayList<Feed>>

    /**
     * Kotlin callers may omit page and accessCode, which then default to 0 and null, so no
     * accessCode parameter is sent.
     */
    @GET("feed/{collectionName}")
    fun getSocialFeedCollection(@Path("collectionName") collectionName: String, @Query("page") page: Int = 0, @Query("accessCode") accessCode: String? = null): Call<Feed>

    @GET("auth/feed/{collectionName}")
    fun getSocialFeedCollectionAuth(@Path("collectionName") collectionName: String, @Query("page") page: Int = 0, @Query("accessCode") accessCode: String? = null): Call<Feed>
}
