/*
 * Holds the challenge and reward lists from one JSON object; serializing it serializes every
 * element.
 */
package com.lannetec.app.api.data.challenges

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class Challenges(
    @SerializedName("challenges") val challenges: ArrayList<Challenge>,
    @SerializedName("rewards") val rewards: ArrayList<Reward>,
): Serializable
