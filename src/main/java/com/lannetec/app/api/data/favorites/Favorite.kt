/*
 * Gson model of one favorite entry, with each JSON key mapped to a field through its
 * SerializedName.
 */
package com.lannetec.app.api.data.favorites

import com.google.gson.annotations.SerializedName
import com.lannetec.app.api.data.worlds.World
import java.io.Serializable

/**
 * world is nullable, so entries without an embedded world still parse; Java-serializing a non-null
 * world requires World to be Serializable as well.
 */
class Favorite(

    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("type")
    val type: String,
    @field:SerializedName("favoriteId")
    val favoriteId: String,
    @field:SerializedName("tags")
    val tags: List<String>,
    @field:SerializedName("world")
    val world: World?,

) : Serializable
