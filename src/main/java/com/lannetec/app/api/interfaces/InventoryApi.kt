/*
 * Retrofit calls that page through inventory, fetch one item by id, and list cosmetics of a type,
 * either from the index or owned by a user.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.lannetec.app.api.data.inventory.CosmeticItem
import com.lannetec.app.api.data.inventory.InventoryItem
import com.lannetec.app.api.data.inventory.InventoryResponse
import com.lannetec.app.api.data.inventory.UserOwnedCosmeticItem

interface InventoryApi {
    /**
     * Null string filters are left out of the query, while n and offset are always sent, e.g.
     * n=50&offset=100 for the third page of fifty.
     */
    @GET("inventory")
    fun getInventory(
        @Query("types") types: String?,
        @Query("notTypes") notTypes: String?,
        @Query("flags") flags: String?,
        @Query("n") n: Int,
        @Query("offset") offset: Int,
        @Query("order") order: String?,
    ): Call<InventoryResponse>

    @GET("inventory/{id}")
    fun getInventoryItemById(@Path("id") id: String): Call<InventoryItem>

    @GET("cosmetics/index/{type}")
    fun getCosmetics(@Path("type") type: String): Call<ArrayList<CosmeticItem>>

    @GET("user/{id}/cosmetics")
    fun getUserCosmetics(
        @Path("id") id: String,
        @Query("type") type: String,
    ): Call<ArrayList<UserOwnedCosmeticItem>>
}
