package com.lannetec.app.api.data.groups

import T6.b_2

/**
 * Nothing here ties total to posts.size; treat them as separate values.
 */
data class GroupPosts(
    @b_2("total") val total: Int,
    @b_2("posts") val posts: ArrayList<GroupPost>
)
