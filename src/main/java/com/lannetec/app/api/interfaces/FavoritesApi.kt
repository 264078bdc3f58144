/*
 * Declares Retrofit calls that read, add, remove and edit favorites and the named favorite lists
 * they belong to. Reads use favorites paths, while list deletion and editing use favorite/group
 * paths with the owner id as a path segment.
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

import com.lannetec.app.api.data.favorites.Favorite
import com.lannetec.app.api.data.favorites.FavoriteAdd
import com.lannetec.app.api.data.favorites.FavoriteEdit
import com.lannetec.app.api.data.favorites.FavoriteLists
import com.lannetec.app.api.data.favorites.Favorites
import com.lannetec.app.api.data.shared.GenericResponse

import java.util.ArrayList

interface FavoritesApi {
    /**
     * This overload always sends all three filters. The no-argument overload below calls the same
     * path with no query at all.
     */
    @GET("favorites")
    fun getFavorites(@Query("type") type: String, @Query("tag") tag: String, @Query("ownerId") ownerId: String): Call<ArrayList<Favorite>>

    @GET("favorites")
    fun getFavorites(): Call<ArrayList<Favorite>>

    @GET("favorites/{id}")
    fun getFavoriteById(@Path("id") id: String): Call<Favorite>

    /**
     * ownerId is nullable here and is left out of the query when null.
     */
    @GET("favorites/groups/{type}")
    fun getFavoriteListsOfTypeForUser(@Path("type") type: String, @Query("ownerId") ownerId: String?): Call<FavoriteLists>

    /**
     * The list name is a URL-encoded path segment, so a name with spaces or slashes still maps to
     * a single segment.
     */
    @GET("favorites/groups/{type}/{name}")
    fun getFavoritesOfTypeByListNameForUser(@Path("type") type: String, @Path("name") name: String, @Query("ownerId") ownerId: String): Call<Favorites>

    @POST("favorites")
    fun addFavorite(@Body body: FavoriteAdd): Call<Favorite>

    @DELETE("favorites/{id}")
    fun removeFavoriteById(@Path("id") id: String): Call<GenericResponse>

    @DELETE("favorite/group/{type}/{name}/{ownerId}")
    fun deleteFavoriteGroup(@Path("type") type: String, @Path("name") name: String, @Path("ownerId") ownerId: String): Call<GenericResponse>

    @PUT("favorite/group/{type}/{name}/{ownerId}")
    fun editFavoriteGroup(@Path("type") type: String, @Path("name") name: String, @Path("ownerId") ownerId: String, @Body body: FavoriteEdit): Call<GenericResponse>
}
