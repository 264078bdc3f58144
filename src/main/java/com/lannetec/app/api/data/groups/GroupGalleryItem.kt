/*
 * Holds one group gallery image that Gson reads from JSON keys, with who submitted and approved
 * it, plus three mutable display fields.
 */
package com.lannetec.app.api.data.groups

import com.google.gson.annotations.SerializedName

data class GroupGalleryItem(
    @SerializedName("id") val id: String,
    @SerializedName("groupId") val groupId: String,
    @SerializedName("galleryId") val galleryId: String,
    @SerializedName("fileId") val fileId: String,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("submittedByUserId") val submittedByUserId: String,
    @SerializedName("approved") val approved: Boolean,
    @SerializedName("approvedByUserId") val approvedByUserId: String,
    @SerializedName("approvedAt") val approvedAt: String
) {
    /**
     * Because these three fields are declared in the class body, they are left out of the data
     * class's equals, hashCode, toString and copy.
     */
    var galleryName: String? = null
    var galleryPosition: Int = 0
    var sortOrder: Int = 0
}
