package com.lannetec.app.api.data.challenges

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable
import java.util.ArrayList

/**
 * No default is given, so a missing "claimed" field cannot yield this object.
 */
data class ClaimedRewards(
    @JsonFieldName("claimed") val claimed: ArrayList<Reward>,
): Serializable
