/*
 * Gson-mapped challenge with nested Title and Progress types, all Serializable so a Challenge can
 * travel whole as a Java-serialized value. Gson does not enforce the non-null types, so missing
 * fields still arrive as null.
 */
package com.lannetec.app.api.data.challenges

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Challenge(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: String,
    @SerializedName("title") val title: Title,
    @SerializedName("progress") val progress: Progress,
    @SerializedName("progressCriteria") val progressCriteria: String,
    @SerializedName("icon") val icon: String,
): Serializable {
    data class Title(
        @SerializedName("key") val key: String,
        @SerializedName("defaultTemplate") val defaultTemplate: String,
    ):Serializable
    /**
     * Gson fills data, typed Any, with generic maps, lists, strings, numbers or booleans.
     */
    data class Progress(
        @SerializedName("goal") val goal: Int,
        @SerializedName("progress") val progress: Int,
        @SerializedName("data") val data: Any,
    ):Serializable
}
