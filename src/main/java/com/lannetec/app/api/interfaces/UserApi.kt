/*
 * Retrofit calls for users: search, reading and updating users, presence pings, player
 * moderations, boops, email resends, profile themes, tags and profiles. Several pairs share one
 * endpoint and body type, so the request body alone tells the server what to do. Every method
 * returns a Call that must be executed or enqueued before anything is sent.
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
import com.lannetec.app.api.data.auth.ResendEmail
import com.lannetec.app.api.data.boop.Boop
import com.lannetec.app.api.data.shared.GenericResponse
import com.lannetec.app.api.data.users.PlayerModeration
import com.lannetec.app.api.data.users.Profile
import com.lannetec.app.api.data.users.ProfileUpdate
import com.lannetec.app.api.data.users.SetPlayerModeration
import com.lannetec.app.api.data.users.Tags
import com.lannetec.app.api.data.users.Theme
import com.lannetec.app.api.data.users.ThemeUpdate
import com.lannetec.app.api.data.users.User
import com.lannetec.app.api.data.users.UserSearchResult
import com.lannetec.app.api.data.users.UserUpdate

interface UserApi {
    /**
     * Every search parameter is non-null and always sent, e.g. fuzzy=false&n=10&offset=20 asks for
     * the third page of ten.
     */
    @GET("users")
    fun searchUsers(
        @Query("search") search: String,
        @Query("sort") sort: String,
        @Query("fuzzy") fuzzy: Boolean,
        @Query("n") n: Int,
        @Query("offset") offset: Int
    ): Call<ArrayList<UserSearchResult>>

    @PUT("users/{id}")
    fun updateUser(@Path("id") id: String, @Body req: UserUpdate): Call<User>

    @POST("presence/{platform}/ping")
    fun pingServerForPresence(@Path("platform") platform: String): Call<GenericResponse>

    @GET("users/{id}")
    fun getUserById(@Path("id") id: String): Call<User>

    @GET("auth/user/playermoderations")
    fun getPlayerModerations(): Call<ArrayList<PlayerModeration>>

    /**
     * blockUser and muteUser are the same POST with the same SetPlayerModeration type, and
     * unBlockUser and unMuteUser are the same PUT, so the fields set in the body choose the
     * moderation kind.
     */
    @POST("auth/user/playermoderations")
    fun blockUser(@Body req: SetPlayerModeration): Call<PlayerModeration>

    @PUT("auth/user/unplayermoderate")
    fun unBlockUser(@Body req: SetPlayerModeration): Call<GenericResponse>

    @POST("auth/user/playermoderations")
    fun muteUser(@Body req: SetPlayerModeration): Call<PlayerModeration>

    @PUT("auth/user/unplayermoderate")
    fun unMuteUser(@Body req: SetPlayerModeration): Call<GenericResponse>

    @POST("users/{id}/boop")
    fun boopUser(@Path("id") id: String, @Body req: Boop): Call<GenericResponse>

    @POST("auth/user/resendEmail")
    fun resendEmail(): Call<GenericResponse>

    /**
     * Overload of the bodiless resendEmail on the same path that adds a ResendEmail body.
     */
    @POST("auth/user/resendEmail")
    fun resendEmail(@Body body: ResendEmail): Call<GenericResponse>

    @GET("profile/themes")
    fun getThemes(): Call<ArrayList<Theme>>

    @POST("profile/theme")
    fun createTheme(@Body req: ThemeUpdate): Call<Theme>

    /**
     * Updating and deleting a theme return Call<Void>, so any response body is discarded and only
     * the HTTP status reports the outcome.
     */
    @PUT("profile/theme/{id}")
    fun updateTheme(@Path("id") themeId: String, @Body req: ThemeUpdate): Call<Void>

    @DELETE("profile/theme/{id}")
    fun deleteTheme(@Path("id") themeId: String): Call<Void>

    @GET("profile/{id}/private")
    fun getPrivateProfile(@Path("id") userId: String): Call<Profile.Private>

    @POST("users/{id}/addTags")
    fun addTags(@Path("id") id: String, @Body req: Tags): Call<GenericResponse>

    @POST("users/{id}/removeTags")
    fun removeTags(@Path("id") id: String, @Body req: Tags): Call<GenericResponse>

    @PUT("profile/{id}")
    fun updateProfile(@Path("id") id: String, @Body req: ProfileUpdate): Call<Profile>

    @GET("profile/{id}")
    fun getProfile(@Path("id") id: String): Call<Profile>

    /**
     * Adds an asSelf query to the same profile path as the overload above; it is always sent
     * because the Boolean is non-null.
     */
    @GET("profile/{id}")
    fun getProfile(@Path("id") id: String, @Query("asSelf") asSelf: Boolean): Call<Profile>
}
