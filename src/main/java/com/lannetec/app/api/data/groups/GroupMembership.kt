package com.lannetec.app.api.data.groups

import T6.b_2

/**
 * A plain class, not a data class, so equality is by reference. lastPostReadAt is the only
 * nullable field.
 */
class GroupMembership(
    @b_2("id") val id: String,
    @b_2("groupId") val groupId: String,
    @b_2("userId") val userId: String,
    @b_2("isRepresenting") val isRepresenting: Boolean,
    @b_2("roleIds") val roleIds: ArrayList<String>,
    @b_2("mRoleIds") val mRoleIds: ArrayList<String>,
    @b_2("joinedAt") val joinedAt: String,
    @b_2("membershipStatus") val membershipStatus: String,
    @b_2("visibility") val visibility: String,
    @b_2("isSubscribedToAnnouncements") val isSubscribedToAnnouncements: Boolean,
    @b_2("lastPostReadAt") val lastPostReadAt: String?
)
