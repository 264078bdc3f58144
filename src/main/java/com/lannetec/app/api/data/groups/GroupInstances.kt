package com.lannetec.app.api.data.groups

import T6.b_2

/**
 * Both fields are non-null. instances is a mutable list that holders can change in place.
 */
data class GroupInstances(
    @b_2("fetchedAt") val fetchedAt: String,
    @b_2("instances") val instances: ArrayList<GroupInstance>
)
