package com.lannetec.app.api.data.groups

import T6.b_2

data class GroupRole(
    @b_2("id") val id: String,
    @b_2("groupId") val groupId: String,
    @b_2("name") val name: String,
    @b_2("description") val description: String,
    @b_2("isSelfAssignable") val isSelfAssignable: Boolean,
    @b_2("isAddedOnJoin") val isAddedOnJoin: Boolean,
    @b_2("isManagementRole") val isManagementRole: Boolean,
    @b_2("requiresTwoFactor") val requiresTwoFactor: Boolean,
    @b_2("requiresPurchase") val requiresPurchase: Boolean,
    @b_2("order") val order: Int,
    @b_2("Permissions") val permissions: ArrayList<String>,
    @b_2("createdAt") val createdAt: String,
    @b_2("updatedAt") val updatedAt: String
) {
    /**
     * These body properties sit outside the constructor, so data-class equals, hashCode and copy
     * ignore them.
     */
    var isEveryone: Boolean = false
    var mustBeSelected: Boolean = false
    var header: String? = null
    var customName: String? = null
    var isSelected: Boolean = false

    /**
     * Returns only name instead of the data-class field listing, so string conversion shows just
     * the name.
     */
    override fun toString(): String {
        return name
    }
}
