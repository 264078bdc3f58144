/*
 * Declares Retrofit calls that read a user's challenges and claim their rewards. Both take the
 * user id as a URL-encoded path segment.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import com.lannetec.app.api.data.challenges.Challenges
import com.lannetec.app.api.data.challenges.ClaimedRewards

interface ChallengesApi {
    @GET("user/{id}/challenges")
    fun getChallenges(@Path("id") userId: String): Call<Challenges>

    @POST("user/{id}/challenges/claim")
    fun claimRewards(@Path("id") userId: String): Call<ClaimedRewards>
}
