/*
 * Holds one challenge reward as Gson decodes it from JSON, with each property bound to its JSON
 * key by @SerializedName on the backing field. Reward nests the requirement progress and the
 * reward payload, and the payload nests a badge record. Every class implements Serializable, and
 * the fields are only strings, ints, booleans or these nested types, so a whole Reward can go
 * through Java serialization.
 */
package com.lannetec.app.api.data.challenges

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data model for a challenge reward.
 */
data class Reward(
    @field:SerializedName("id")
    val id: String,

    @field:SerializedName("requirements")
    val requirements: RewardRequirements,

    @field:SerializedName("reward")
    val reward: RewardData,

    @field:SerializedName("status")
    val status: String
) : Serializable {

    /**
     * Progress toward the reward, as a completed count against a target count. A missing numeric
     * key decodes to 0.
     */
    data class RewardRequirements(
        @field:SerializedName("completed")
        val completed: Int,

        @field:SerializedName("target")
        val target: Int,

        @field:SerializedName("type")
        val type: String
    ) : Serializable

    data class RewardData(
        @field:SerializedName("data")
        val data: Data,

        @field:SerializedName("type")
        val type: String
    ) : Serializable {

        /**
         * Carries the badge both as badgeId and as the full Badge object. Nothing here checks that
         * badgeId matches badge.id.
         */
        data class Data(
            @field:SerializedName("badge")
            val badge: Badge,

            @field:SerializedName("badgeId")
            val badgeId: String
        ) : Serializable {

            /**
             * The createdAt and updatedAt timestamps stay as raw strings and are never parsed
             * here.
             */
            data class Badge(
                @field:SerializedName("createdAt")
                val createdAt: String,

                @field:SerializedName("createdBy")
                val createdBy: String,

                @field:SerializedName("description")
                val description: String,

                @field:SerializedName("fileName")
                val fileName: String,

                @field:SerializedName("hidden")
                val hidden: Boolean,

                @field:SerializedName("id")
                val id: String,

                @field:SerializedName("imageUrl")
                val imageUrl: String,

                @field:SerializedName("isLocalizationEnabled")
                val isLocalizationEnabled: Boolean,

                @field:SerializedName("machineName")
                val machineName: String,

                @field:SerializedName("name")
                val name: String,

                @field:SerializedName("type")
                val type: String,

                @field:SerializedName("updatedAt")
                val updatedAt: String
            ) : Serializable
        }
    }
}
