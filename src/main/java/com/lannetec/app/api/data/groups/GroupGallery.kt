package com.lannetec.app.api.data.groups

import com.google.gson.annotations.SerializedName as JsonFieldName

import java.util.ArrayList

/**
 * A plain class, so equality is by identity. roleIdsToView alone may be null; callers must check
 * it before use, unlike the other role lists. The timestamps stay unparsed strings.
 */
class GroupGallery(
    @JsonFieldName("id")
    val id: String,
    @JsonFieldName("name")
    val name: String,
    @JsonFieldName("description")
    val description: String,
    @JsonFieldName("membersOnly")
    val membersOnly: Boolean,
    @JsonFieldName("roleIdsToView")
    val roleIdsToView: ArrayList<String>?,
    @JsonFieldName("roleIdsToSubmit")
    val roleIdsToSubmit: ArrayList<String>,
    @JsonFieldName("roleIdsToAutoApprove")
    val roleIdsToAutoApprove: ArrayList<String>,
    @JsonFieldName("roleIdsToManage")
    val roleIdsToManage: ArrayList<String>,
    @JsonFieldName("createdAt")
    val createdAt: String,
    @JsonFieldName("updatedAt")
    val updatedAt: String
)
