package com.lannetec.app.api.data.favorites

import T6.b_2
import java.io.Serializable

/**
 * Every field is mutable and defaults to null, so any subset can be set after construction.
 */
data class FavoriteEdit(
    @field:b_2("type")
    var type: String? = null,
    @field:b_2("name")
    var name: String? = null,
    @field:b_2("ownerId")
    var ownerId: String? = null,
    @field:b_2("tags")
    var tags: List<String>? = null,
    @field:b_2("displayName")
    var displayName: String? = null,
    @field:b_2("visibility")
    var visibility: String? = null
) : Serializable
