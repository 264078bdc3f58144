/*
 * Holds one group as read from JSON, where each @SerializedName ties a property to its JSON key,
 * and nests the caller's own membership, the galleries and the roles as their own types. Beyond
 * plain data it decides whether joining is possible and gives its name as its text form.
 */
package com.lannetec.app.api.data.groups

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Only myMember and storeId are declared nullable, so those are the two fields Kotlin code here
 * expects may be absent.
 */
data class Group(
    @SerializedName("id")
    val id: String,
    @SerializedName("groupId")
    val groupId: String,
    @SerializedName("memberVisibility")
    val memberVisibility: String,
    @SerializedName("isRepresenting")
    val isRepresenting: Boolean,
    @SerializedName("mutualGroup")
    val mutualGroup: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("shortCode")
    val shortCode: String,
    @SerializedName("discriminator")
    val discriminator: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("iconId")
    val iconId: String,
    @SerializedName("bannerId")
    val bannerId: String,
    @SerializedName("membershipStatus")
    val membershipStatus: String,
    @SerializedName("myMember")
    val myMember: GroupMembership?,
    @SerializedName("iconUrl")
    val iconUrl: String,
    @SerializedName("bannerUrl")
    val bannerUrl: String,
    @SerializedName("privacy")
    val privacy: String,
    @SerializedName("ownerId")
    val ownerId: String,
    @SerializedName("memberCount")
    val memberCount: Int,
    @SerializedName("onlineMemberCount")
    val onlineMemberCount: Int,
    @SerializedName("rules")
    val rules: String,
    @SerializedName("languages")
    val languages: ArrayList<String>,
    @SerializedName("links")
    val links: ArrayList<String>,
    @SerializedName("joinState")
    val joinState: String,
    @SerializedName("galleries")
    val galleries: ArrayList<GroupGallery>,
    @SerializedName("roles")
    val roles: ArrayList<GroupRole>,
    @SerializedName("storeId")
    val storeId: String?
) {

    // True only when membershipStatus is exactly "inactive" and joinState is "open" or "request";
    // for example "inactive" with "invite" gives false. The string comparisons are case-sensitive.
    fun canJoinGroup(): Boolean {
        return membershipStatus == "inactive" && (joinState == "open" || joinState == "request")
    }

    // Any place that turns a Group into text shows only its name, not the other fields.
    override fun toString(): String {
        return name
    }
}
