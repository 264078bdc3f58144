package com.lannetec.app.api.data.challenges

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * Nested Title and Progress also implement Serializable, because Java serialization of a Challenge
 * fails on any non-serializable field.
 */
data class Challenge(
    @JsonFieldName("id") val id: String,
    @JsonFieldName("status") val status: String,
    @JsonFieldName("title") val title: Title,
    @JsonFieldName("progress") val progress: Progress,
    @JsonFieldName("progressCriteria") val progressCriteria: String,
    @JsonFieldName("icon") val icon: String,
): Serializable {
    data class Title(
        @JsonFieldName("key") val key: String,
        @JsonFieldName("defaultTemplate") val defaultTemplate: String,
    ):Serializable
    /**
     * data is typed Any, so serializing fails at runtime unless the actual value is Serializable.
     */
    data class Progress(
        @JsonFieldName("goal") val goal: Int,
        @JsonFieldName("progress") val progress: Int,
        @JsonFieldName("data") val data: Any,
    ):Serializable
}
