/*
 * Retrofit calls for a user's subscription eligibility and for the subscriptions list under
 * auth/user.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.lannetec.app.api.data.subscription.Subscription
import com.lannetec.app.api.data.subscription.SubscriptionEligibility

interface SubscriptionApi {
    @GET("users/{userId}/subscription/eligible")
    fun getSubscriptionEligibility(@Path("userId") userId: String): Call<SubscriptionEligibility>

    /**
     * Passing a null subscriptionId drops that query, making the request identical to the
     * one-argument overload above.
     */
    @GET("users/{userId}/subscription/eligible")
    fun getSubscriptionEligibility(
        @Path("userId") userId: String,
        @Query("subscriptionId") subscriptionId: String?
    ): Call<SubscriptionEligibility>

    @GET("auth/user/subscription")
    fun getSubscriptions(): Call<ArrayList<Subscription>>
}
