/*
 * Gson-mapped model of one feed entry with nested detail lists. Id, type, title, onClick and
 * imageUrl are non-null Kotlin types, and the optional fields default to null. getIcon picks which
 * image URL to show.
 */
package com.lannetec.app.api.data.feed

import com.google.gson.annotations.SerializedName

data class FeedItem(
    @field:SerializedName("id")                         val id: String,
    @field:SerializedName("type")                       val type: String,
    @field:SerializedName("title")                      val title: String,
    @field:SerializedName("onClick")                    val onClick: String,
    @field:SerializedName("imageUrl")                   val imageUrl: String,
    @field:SerializedName("iconUrl")                    val iconUrl: String? = null,
    @field:SerializedName("profilePicOverride")         val profilePicOverride: String? = null,
    @field:SerializedName("currentAvatarImageUrl")      val currentAvatarImageUrl: String? = null,
    @field:SerializedName("currentAvatarThumbnailImageUrl") val currentAvatarThumbnailImageUrl: String? = null,
    @field:SerializedName("currentAvatarTags")          val currentAvatarTags: List<String>? = null,
    @field:SerializedName("subIcon")                    val subIcon: String? = null,
    @field:SerializedName("detailSet")                  val detailSet: List<FeedItemDetailSet>? = null,
    @field:SerializedName("detailedRowSet")             val detailedRowSet: List<FeedItemDetailedRowSet>? = null
) {
    // Falls back from iconUrl (if preferred) to profilePicOverride, then to imageUrl.
    fun getIcon(preferIconUrl: Boolean = true): String {
        // isNullOrEmpty treats an empty iconUrl like a missing one, so it falls through, and the
        // check smart-casts iconUrl to String for the return.
        if (preferIconUrl && !iconUrl.isNullOrEmpty()) return iconUrl
        if (!profilePicOverride.isNullOrEmpty()) return profilePicOverride
        // Reached when preferIconUrl is false and profilePicOverride is absent. For example,
        // getIcon(false) on an item with only iconUrl set still returns imageUrl. imageUrl is
        // returned even if empty.
        return imageUrl
    }
}
