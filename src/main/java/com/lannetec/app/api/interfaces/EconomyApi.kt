/*
 * Declares Retrofit calls for the store: listings, products, storefronts, active licenses and
 * purchases. A nullable query parameter is left out of the URL when it is null, and non-null ones
 * are always sent.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.lannetec.app.api.data.economy.CheckListings
import com.lannetec.app.api.data.economy.Listing
import com.lannetec.app.api.data.economy.Product
import com.lannetec.app.api.data.economy.PurchaseListing
import com.lannetec.app.api.data.economy.Store

interface EconomyApi {
    @GET("listing/{id}")
    fun getListingById(@Path("id") listingId: String, @Query("hydrateProducts") hydrateProducts: Boolean?): Call<Listing>

    @GET("listing/{id}/products")
    fun getListingProducts(@Path("id") listingId: String): Call<List<Product>>

    @GET("products/{id}")
    fun getProductById(@Path("id") productId: String): Call<Product>

    /**
     * Only storeId is required. Each of the other filters and hydrate flags is dropped from the
     * query when passed null.
     */
    @GET("economy/store")
    fun getStorefront(
        @Query("storeId") storeId: String,
        @Query("worldId") worldId: String?,
        @Query("groupId") groupId: String?,
        @Query("creatorId") creatorId: String?,
        @Query("managementPov") managementPov: Boolean?,
        @Query("hydrateListings") hydrateListings: Boolean?,
        @Query("hydrateProducts") hydrateProducts: Boolean?,
        @Query("hydrateContext") hydrateContext: Boolean?,
    ): Call<Store>

    /**
     * All five string filters are non-null, so they are always sent. Only the paging values n and
     * offset may be omitted.
     */
    @GET("economy/licenses/active")
    fun getActiveLicenses(
        @Query("licenseHolderId") licenseHolderId: String,
        @Query("ownerId") ownerId: String,
        @Query("worldId") worldId: String,
        @Query("productId") productId: String,
        @Query("productType") productType: String,
        @Query("n") n: Int?,
        @Query("offset") offset: Int?,
    ): Call<List<String>>

    /**
     * Both POSTs return Any, so the caller must read the decoded body itself.
     */
    @POST("economy/productPurchaseStatus")
    fun getProductPurchaseStatus(@Body data: CheckListings): Call<Any>

    @POST("economy/purchase/listing")
    fun purchaseListing(@Body body: PurchaseListing): Call<Any>
}
