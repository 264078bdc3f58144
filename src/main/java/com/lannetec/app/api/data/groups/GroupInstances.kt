/*
 * Gson model pairing a fetchedAt string with a list of GroupInstance entries.
 */
package com.lannetec.app.api.data.groups

import com.google.gson.annotations.SerializedName

data class GroupInstances(
    @SerializedName("fetchedAt") val fetchedAt: String,
    @SerializedName("instances") val instances: ArrayList<GroupInstance>
)
