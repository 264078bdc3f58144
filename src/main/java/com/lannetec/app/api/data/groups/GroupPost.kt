package com.lannetec.app.api.data.groups

import T6.b_2

/**
 * Every field is nullable, so readers must handle a missing id, groupId or text.
 */
data class GroupPost(
    @b_2("id") val id: String?,
    @b_2("groupId") val groupId: String?,
    @b_2("authorId") val authorId: String?,
    @b_2("editorId") val editorId: String?,
    @b_2("roleIds") val roleIds: ArrayList<String>?,
    @b_2("title") val title: String?,
    @b_2("text") val text: String?,
    @b_2("imageId") val imageId: String?,
    @b_2("imageUrl") val imageUrl: String?,
    @b_2("createdAt") val createdAt: String?,
    @b_2("updatedAt") val updatedAt: String?
)
