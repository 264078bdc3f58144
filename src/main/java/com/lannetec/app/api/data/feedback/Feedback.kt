/*
 * Feedback payload that Gson maps to and from JSON through the SerializedName keys.
 * suggestedWarnings is kept as a raw, unparsed JsonArray and is null when absent.
 */
package com.lannetec.app.api.data.feedback

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

class Feedback(
    @SerializedName("type")
    val type: String,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("suggestedWarnings")
    val suggestedWarnings: JsonArray? = null,
) {
    /**
     * Each constant pairs with its lowercase wire string in value, while name stays uppercase.
     */
    enum class ApprovalType(val value: String) {
        POSITIVE("positive"),
        NEGATIVE("negative"),
        REPORT("report"),
        TAG("tag"),
        NONE("none"),
    }

    enum class ContentType(val value: String) {
        WORLD("world"),
        AVATAR("avatar"),
        USER("user"),
        GROUP("group"),
        NONE("none"),
    }
}
