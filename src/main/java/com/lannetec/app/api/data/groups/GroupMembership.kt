/*
 * Gson model of one membership record linking a user to a group, with each property filled from
 * the JSON key named in its annotation.
 */
package com.lannetec.app.api.data.groups

import com.google.gson.annotations.SerializedName

/**
 * Not a data class, so equals and hashCode compare identity; Gson fills fields by reflection, so a
 * missing key can still leave a non-null property null.
 */
class GroupMembership(
    @SerializedName("id") val id: String,
    @SerializedName("groupId") val groupId: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("isRepresenting") val isRepresenting: Boolean,
    @SerializedName("roleIds") val roleIds: ArrayList<String>,
    @SerializedName("mRoleIds") val mRoleIds: ArrayList<String>,
    @SerializedName("joinedAt") val joinedAt: String,
    @SerializedName("membershipStatus") val membershipStatus: String,
    @SerializedName("visibility") val visibility: String,
    @SerializedName("isSubscribedToAnnouncements") val isSubscribedToAnnouncements: Boolean,
    @SerializedName("lastPostReadAt") val lastPostReadAt: String?
)
