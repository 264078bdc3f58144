package com.lannetec.app.api.data.challenges

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable
import java.util.ArrayList

/**
 * Both lists are required, and each Reward must be Serializable too.
 */
data class Challenges(
    @JsonFieldName("challenges") val challenges: ArrayList<Challenge>,
    @JsonFieldName("rewards") val rewards: ArrayList<Reward>,
): Serializable
