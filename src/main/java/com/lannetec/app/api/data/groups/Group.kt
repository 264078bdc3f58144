package com.lannetec.app.api.data.groups

import com.google.gson.annotations.SerializedName as JsonFieldName

import java.util.ArrayList

/**
 * Field names map one-to-one to JSON keys; only myMember and storeId may be null. Data-class
 * equality compares every field, including list contents, so mutating a list changes hashCode.
 */
data class Group(
    @JsonFieldName("id")
    val id: String,
    @JsonFieldName("groupId")
    val groupId: String,
    @JsonFieldName("memberVisibility")
    val memberVisibility: String,
    @JsonFieldName("isRepresenting")
    val isRepresenting: Boolean,
    @JsonFieldName("mutualGroup")
    val mutualGroup: Boolean,
    @JsonFieldName("name")
    val name: String,
    @JsonFieldName("shortCode")
    val shortCode: String,
    @JsonFieldName("discriminator")
    val discriminator: String,
    @JsonFieldName("description")
    val description: String,
    @JsonFieldName("iconId")
    val iconId: String,
    @JsonFieldName("bannerId")
    val bannerId: String,
    @JsonFieldName("membershipStatus")
    val membershipStatus: String,
    @JsonFieldName("myMember")
    val myMember: GroupMembership?,
    @JsonFieldName("iconUrl")
    val iconUrl: String,
    @JsonFieldName("bannerUrl")
    val bannerUrl: String,
    @JsonFieldName("privacy")
    val privacy: String,
    @JsonFieldName("ownerId")
    val ownerId: String,
    @JsonFieldName("memberCount")
    val memberCount: Int,
    @JsonFieldName("onlineMemberCount")
    val onlineMemberCount: Int,
    @JsonFieldName("rules")
    val rules: String,
    @JsonFieldName("languages")
    val languages: ArrayList<String>,
    @JsonFieldName("links")
    val links: ArrayList<String>,
    @JsonFieldName("joinState")
    val joinState: String,
    @JsonFieldName("galleries")
    val galleries: ArrayList<GroupGallery>,
    @JsonFieldName("roles")
    val roles: ArrayList<GroupRole>,
    @JsonFieldName("storeId")
    val storeId: String?
) {

    // True only when the caller is not a member and the group admits joining or requesting to
    // join.
    fun canJoinGroup(): Boolean {
        // Exact, case-sensitive matches; any other status or join state yields false.
        return membershipStatus == "inactive" && (joinState == "open" || joinState == "request")
    }

    // Shows only the name, so groups sharing a name print identically.
    override fun toString(): String {
        return name
    }
}
