/*
 * Retrofit calls that list favorite worlds for the caller or a given user, search and page through
 * worlds, fetch one world, and list recent worlds. getWorlds and getRecentWorlds send the same
 * filter keys on their two paths, so the same arguments produce matching queries.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.lannetec.app.api.data.worlds.World

interface WorldsApi {
    /**
     * Takes no arguments, so the request carries no userId query.
     */
    @GET("worlds/favorites")
    fun getFavoriteWorlds(): Call<ArrayList<World>>

    /**
     * Same path as getFavoriteWorlds, adding a required userId query.
     */
    @GET("worlds/favorites")
    fun getFavoriteWorldsForUser(
        @Query("userId") userId: String,
    ): Call<ArrayList<World>>

    /**
     * Kotlin callers get these defaults filled in, and null values are left out of the query. For
     * example, getWorlds(search = "x") sends
     * search=x&releaseStatus=public&platform=android&organization=lannetec&featured=false&fuzzy=false&order=descending&n=25&offset=0.
     * Passing null explicitly for a defaulted filter removes that filter.
     */
    @GET("worlds")
    fun getWorlds(
        @Query("search") search: String? = null,
        @Query("avatarSpecific") avatarSpecific: Boolean? = null,
        @Query("minUnityVersion") minUnityVersion: String? = null,
        @Query("maxUnityVersion") maxUnityVersion: String? = null,
        @Query("releaseStatus") releaseStatus: String? = "public",
        @Query("platform") platform: String? = "android",
        @Query("noplatform") noplatform: String? = null,
        @Query("organization") organization: String? = "lannetec",
        @Query("sort") sort: String? = null,
        @Query("featured") featured: Boolean = false,
        @Query("fuzzy") fuzzy: Boolean = false,
        @Query("tag") tag: String? = null,
        @Query("notag") notag: String? = null,
        @Query("order") order: String? = "descending",
        @Query("user") user: String? = null,
        @Query("userId") userId: String? = null,
        @Query("n") n: Int = 25,
        @Query("offset") offset: Int = 0,
    ): Call<ArrayList<World>>

    /**
     * A null includeInstance leaves includeInstances out of the query; any other string is sent as
     * given.
     */
    @GET("worlds/{id}")
    fun getWorldById(
        @Path("id") id: String,
        @Query("includeInstances") includeInstance: String?,
    ): Call<World>

    /**
     * Unlike getWorlds there are no defaults and no search; null string filters are dropped, while
     * featured, fuzzy, n and offset are always sent, e.g. n=10&offset=10 for the second page of
     * ten.
     */
    @GET("worlds/recent")
    fun getRecentWorlds(
        @Query("avatarSpecific") avatarSpecific: Boolean?,
        @Query("minUnityVersion") minUnityVersion: String?,
        @Query("maxUnityVersion") maxUnityVersion: String?,
        @Query("releaseStatus") releaseStatus: String?,
        @Query("platform") platform: String?,
        @Query("noplatform") noplatform: String?,
        @Query("organization") organization: String?,
        @Query("sort") sort: String?,
        @Query("featured") featured: Boolean,
        @Query("fuzzy") fuzzy: Boolean,
        @Query("tag") tag: String?,
        @Query("notag") notag: String?,
        @Query("order") order: String?,
        @Query("user") user: String?,
        @Query("userId") userId: String?,
        @Query("n") n: Int,
        @Query("offset") offset: Int,
    ): Call<ArrayList<World>>
}
