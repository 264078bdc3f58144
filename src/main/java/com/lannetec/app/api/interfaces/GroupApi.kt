/*
 * Declares Retrofit calls for groups: blocking invitations, joining and leaving, search, and
 * reading a group, its gallery and posts, plus a user's groups, group instances and permissions.
 * The Boolean and Int query values here are non-null, so each is always sent.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.lannetec.app.api.data.groups.Group
import com.lannetec.app.api.data.groups.GroupGalleryItem
import com.lannetec.app.api.data.groups.GroupInstances
import com.lannetec.app.api.data.groups.GroupMembership
import com.lannetec.app.api.data.groups.GroupPosts
import com.lannetec.app.api.data.shared.GenericResponse

import java.util.ArrayList

interface GroupApi {
    @POST("groups/{id}/block")
    fun blockGroupInvitations(@Path("id") groupId: String): Call<GenericResponse>

    @DELETE("groups/{id}/members/{userId}")
    fun unblockGroupInvitations(@Path("id") groupId: String, @Path("userId") userId: String): Call<GenericResponse>

    @DELETE("groups/{id}/requests")
    fun cancelGroupInviteRequest(@Path("id") groupId: String): Call<GenericResponse>

    /**
     * confirmOverrideBlock is always sent as true or false, and the reply decodes as a
     * GroupMembership.
     */
    @POST("groups/{id}/join")
    fun joinGroup(@Path("id") groupId: String, @Query("confirmOverrideBlock") confirmOverrideBlock: Boolean): Call<GroupMembership>

    @POST("groups/{id}/leave")
    fun leaveGroup(@Path("id") groupId: String): Call<GenericResponse>

    /**
     * Search pages with n and offset, and Retrofit URL-encodes the query text.
     */
    @GET("groups")
    fun groupSearch(@Query("query") query: String, @Query("n") n: Int, @Query("offset") offset: Int): Call<ArrayList<Group>>

    @GET("groups/{id}/galleries/{galleryId}")
    fun getGroupGallery(@Path("id") groupId: String, @Path("galleryId") galleryId: String): Call<ArrayList<GroupGalleryItem>>

    @GET("groups/{id}")
    fun getGroupById(@Path("id") groupId: String, @Query("includeRoles") includeRoles: Boolean): Call<Group>

    @GET("users/{id}/groups")
    fun getGroupsByUserId(@Path("id") userId: String): Call<ArrayList<Group>>

    @GET("users/{id}/instances/groups")
    fun getGroupInstancesByUserId(@Path("id") userId: String): Call<GroupInstances>

    /**
     * The reply decodes into a map from string keys to arrays of strings.
     */
    @GET("users/{userId}/groups/permissions")
    fun getGroupPermissions(@Path("userId") userId: String): Call<Map<String, Array<String>>>

    /**
     * Posts come back wrapped in a GroupPosts object rather than a bare list, unlike groupSearch
     * and getGroupsByUserId.
     */
    @GET("groups/{id}/posts")
    fun getGroupPostsByGroupId(@Path("id") groupId: String): Call<GroupPosts>
}
