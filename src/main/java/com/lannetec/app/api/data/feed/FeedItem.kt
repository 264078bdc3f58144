package com.lannetec.app.api.data.feed

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * id, type, title, onClick and imageUrl are non-null with no default; every other field is
 * nullable and defaults to null.
 */
data class FeedItem(
    @field:JsonFieldName("id")                         val id: String,
    @field:JsonFieldName("type")                       val type: String,
    @field:JsonFieldName("title")                      val title: String,
    @field:JsonFieldName("onClick")                    val onClick: String,
    @field:JsonFieldName("imageUrl")                   val imageUrl: String,
    @field:JsonFieldName("iconUrl")                    val iconUrl: String? = null,
    @field:JsonFieldName("profilePicOverride")         val profilePicOverride: String? = null,
    @field:JsonFieldName("currentAvatarImageUrl")      val currentAvatarImageUrl: String? = null,
    @field:JsonFieldName("currentAvatarThumbnailImageUrl") val currentAvatarThumbnailImageUrl: String? = null,
    @field:JsonFieldName("currentAvatarTags")          val currentAvatarTags: List<String>? = null,
    @field:JsonFieldName("subIcon")                    val subIcon: String? = null,
    @field:JsonFieldName("detailSet")                  val detailSet: List<FeedItemDetailSet>? = null,
    @field:JsonFieldName("detailedRowSet")             val detailedRowSet: List<FeedItemDetailedRowSet>? = null
) {
    // Falls back from iconUrl (if preferred) to profilePicOverride, then to imageUrl.
    fun getIcon(preferIconUrl: Boolean = true): String {
        // An empty iconUrl counts as absent, like null; with preferIconUrl false it is skipped
        // even when set.
        if (preferIconUrl && !iconUrl.isNullOrEmpty()) return iconUrl
        if (!profilePicOverride.isNullOrEmpty()) return profilePicOverride
        // imageUrl is returned as-is, even if empty, so the result is never null.
        return imageUrl
    }
}
