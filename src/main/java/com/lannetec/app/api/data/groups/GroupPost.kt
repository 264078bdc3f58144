/*
 * Gson model of a single group post where every property is nullable, so absent JSON keys arrive
 * as null without breaking Kotlin's typing.
 */
package com.lannetec.app.api.data.groups

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality compares all eleven properties, including roleIds by list contents.
 */
data class GroupPost(
    @SerializedName("id") val id: String?,
    @SerializedName("groupId") val groupId: String?,
    @SerializedName("authorId") val authorId: String?,
    @SerializedName("editorId") val editorId: String?,
    @SerializedName("roleIds") val roleIds: ArrayList<String>?,
    @SerializedName("title") val title: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("imageId") val imageId: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("createdAt") val createdAt: String?,
    @SerializedName("updatedAt") val updatedAt: String?
)
