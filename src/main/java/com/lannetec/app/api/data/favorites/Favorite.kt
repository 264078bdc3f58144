package com.lannetec.app.api.data.favorites

import T6.b_2
import com.lannetec.app.api.data.worlds.World
import java.io.Serializable

/**
 * Java serialization also requires World and the tags list to be Serializable.
 */
class Favorite(

    @field:b_2("id")
    val id: String,
    @field:b_2("type")
    val type: String,
    @field:b_2("favoriteId")
    val favoriteId: String,
    @field:b_2("tags")
    val tags: List<String>,
    @field:b_2("world")
    val world: World?,

) : Serializable
