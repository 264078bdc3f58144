package com.lannetec.app.api.data.challenges

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * Data model for a challenge reward.
 */
data class Reward(
    @field:JsonFieldName("id")
    val id: String,

    @field:JsonFieldName("requirements")
    val requirements: RewardRequirements,

    @field:JsonFieldName("reward")
    val reward: RewardData,

    @field:JsonFieldName("status")
    val status: String
) : Serializable {

    /**
     * Must stay Serializable because Reward holds it. Java serialization of a Reward fails with
     * NotSerializableException if any field's type isn't Serializable.
     */
    data class RewardRequirements(
        @field:JsonFieldName("completed")
        val completed: Int,

        @field:JsonFieldName("target")
        val target: Int,

        @field:JsonFieldName("type")
        val type: String
    ) : Serializable

    data class RewardData(
        @field:JsonFieldName("data")
        val data: Data,

        @field:JsonFieldName("type")
        val type: String
    ) : Serializable {

        /**
         * badgeId is stored apart from badge.id, and nothing here checks that they match.
         */
        data class Data(
            @field:JsonFieldName("badge")
            val badge: Badge,

            @field:JsonFieldName("badgeId")
            val badgeId: String
        ) : Serializable {

            /**
             * Timestamps stay as raw strings, and nothing in this model parses them.
             */
            data class Badge(
                @field:JsonFieldName("createdAt")
                val createdAt: String,

                @field:JsonFieldName("createdBy")
                val createdBy: String,

                @field:JsonFieldName("description")
                val description: String,

                @field:JsonFieldName("fileName")
                val fileName: String,

                @field:JsonFieldName("hidden")
                val hidden: Boolean,

                @field:JsonFieldName("id")
                val id: String,

                @field:JsonFieldName("imageUrl")
                val imageUrl: String,

                @field:JsonFieldName("isLocalizationEnabled")
                val isLocalizationEnabled: Boolean,

                @field:JsonFieldName("machineName")
                val machineName: String,

                @field:JsonFieldName("name")
                val name: String,

                @field:JsonFieldName("type")
                val type: String,

                @field:JsonFieldName("updatedAt")
                val updatedAt: String
            ) : Serializable
        }
    }
}
