/*
 * Carries the optional extra data a Report holds in its details property, each field bound to its
 * SerializedName key.
 */
package com.lannetec.app.api.data.reports

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so any subset of keys may be absent.
 */
data class ReportDetails(
    @field:SerializedName("suggestedWarnings")
    val suggestedWarnings: List<String>? = null,
    @field:SerializedName("instanceType")
    val instanceType: String? = null,
    @field:SerializedName("instanceAgeGated")
    val instanceAgeGated: Boolean? = null,
    @field:SerializedName("userInSameInstance")
    val userInSameInstance: Boolean? = null,
    @field:SerializedName("imageType")
    val imageType: String? = null,
    @field:SerializedName("fileId")
    val fileId: String? = null,
    @field:SerializedName("holderId")
    val holderId: String? = null,
    @field:SerializedName("targetUserId")
    val targetUserId: String? = null,
)
