/*
 * Describes one gallery of a group as read from JSON, keyed by @SerializedName, with lists of role
 * ids for viewing, submitting, auto-approving and managing.
 */
package com.lannetec.app.api.data.groups

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Only roleIdsToView is nullable, so callers must check it for null before use.
 */
class GroupGallery(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("membersOnly")
    val membersOnly: Boolean,
    @SerializedName("roleIdsToView")
    val roleIdsToView: ArrayList<String>?,
    @SerializedName("roleIdsToSubmit")
    val roleIdsToSubmit: ArrayList<String>,
    @SerializedName("roleIdsToAutoApprove")
    val roleIdsToAutoApprove: ArrayList<String>,
    @SerializedName("roleIdsToManage")
    val roleIdsToManage: ArrayList<String>,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("updatedAt")
    val updatedAt: String
)
