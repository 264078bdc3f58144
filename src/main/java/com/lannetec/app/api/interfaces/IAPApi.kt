package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import com.lannetec.app.api.data.iap.CreateOrUpdateProduct
import com.lannetec.app.api.data.iap.CreditsBalance
import com.lannetec.app.api.data.iap.CreditsEligibility
import com.lannetec.app.api.data.iap.PendingTransaction
import com.lannetec.app.api.data.iap.Product

/**
 * Every path here is relative, so each endpoint is resolved against the Retrofit base URL.
 */
public interface IAPApi {

    /**
     * Creates a pending transaction on the server. Only to be used for Google Play transactions.
     */
    @POST("gplay/transactions/{endpoint}")
    public fun createPendingTransaction(
        @Path("endpoint") endpoint: String,
        @Body req: CreateOrUpdateProduct,
    ): Call<PendingTransaction>

    /**
     * Get all pending transactions.
     */
    @GET("gplay/transactions/pending")
    public fun getPendingTransactions(): Call<ArrayList<PendingTransaction>>

    /**
     * Returns all the create-able subscriptions and credit products.
     */
    @GET("subsAndTokens")
    public fun getProducts(): Call<ArrayList<Product>>

    /**
     * Sends no userId query. The two-argument overload with a null userId builds exactly the same
     * request.
     */
    @DELETE("gplay/transactions/{transactionId}")
    public fun deletePendingTransaction(@Path("transactionId") transactionId: String): Call<Void>

    /**
     * If userId is null, Retrofit drops the query, giving the same URL as the one-argument
     * overload. With Call<Void> the response body is not parsed, so only the status code shows the
     * result.
     */
    @DELETE("gplay/transactions/{transactionId}")
    public fun deletePendingTransaction(
        @Path("transactionId") transactionId: String,
        @Query("userId") userId: String?,
    ): Call<Void>

    /**
     * Update a pending transaction.
     */
    @PUT("gplay/transactions/{endpoint}")
    public fun updatePendingTransaction(
        @Path("endpoint") endpoint: String,
        @Body req: CreateOrUpdateProduct,
    ): Call<PendingTransaction>

    /**
     * Get the status of a vendor transaction.
     */
    @GET("vendor/{vendorId}/transactions/{transactionId}")
    public fun getVendorTransaction(
        @Path("vendorId") vendorId: String,
        @Path("transactionId") transactionId: String,
    ): Call<PendingTransaction>

    /**
     * Get the status of a user's transactions.
     */
    @GET("users/{userId}/vendor/{vendorId}/transactions")
    public fun getVendorTransactions(
        @Path("userId") userId: String,
        @Path("vendorId") vendorId: String,
    ): Call<ArrayList<PendingTransaction>>

    /**
     * This endpoint returns the accumulated credits balance of the user.
     */
    @GET("user/{userId}/economy/balance")
    public fun getCreditsBalance(@Path("userId") userId: String): Call<CreditsBalance>

    /**
     * A null subscriptionId drops the query. The path starts with singular "user/", like
     * getCreditsBalance, not the "users/" of getVendorTransactions.
     */
    @GET("user/{userId}/economy/eligibility/credits")
    public fun getCreditsEligibility(
        @Path("userId") userId: String,
        @Query("subscriptionId") subscriptionId: String?,
    ): Call<CreditsEligibility>
}
