/*
 * Gson model of a post page: a total count plus GroupPost entries.
 */
package com.lannetec.app.api.data.groups

import com.google.gson.annotations.SerializedName

data class GroupPosts(
    @SerializedName("total") val total: Int,
    @SerializedName("posts") val posts: ArrayList<GroupPost>
)
