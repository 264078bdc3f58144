/*
 * Wraps the list under the JSON key claimed as one serializable value.
 */
package com.lannetec.app.api.data.challenges

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class ClaimedRewards(
    @SerializedName("claimed") val claimed: ArrayList<Reward>,
): Serializable
