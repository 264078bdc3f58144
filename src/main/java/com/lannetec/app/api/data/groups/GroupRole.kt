/*
 * Gson model of a group role, reading permissions from either "Permissions" or "permissions" as
 * the key. Mutable properties declared in the class body add local flags and display strings
 * beside the JSON fields. toString reduces the role to its name.
 */
package com.lannetec.app.api.data.groups

import com.google.gson.annotations.SerializedName

data class GroupRole(
    @SerializedName("id") val id: String,
    @SerializedName("groupId") val groupId: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("isSelfAssignable") val isSelfAssignable: Boolean,
    @SerializedName("isAddedOnJoin") val isAddedOnJoin: Boolean,
    @SerializedName("isManagementRole") val isManagementRole: Boolean,
    @SerializedName("requiresTwoFactor") val requiresTwoFactor: Boolean,
    @SerializedName("requiresPurchase") val requiresPurchase: Boolean,
    @SerializedName("order") val order: Int,
    @SerializedName(value = "Permissions", alternate = ["permissions"]) val permissions: ArrayList<String>,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("updatedAt") val updatedAt: String
) {
    /**
     * Body properties are left out of the data class equals, hashCode and copy, and their initial
     * values match what Gson leaves when it skips the constructor.
     */
    var isEveryone: Boolean = false
    var mustBeSelected: Boolean = false
    var header: String? = null
    var customName: String? = null
    var isSelected: Boolean = false

    /**
     * Returns only name, so anything that renders roles through toString shows that name.
     */
    override fun toString(): String {
        return name
    }
}
