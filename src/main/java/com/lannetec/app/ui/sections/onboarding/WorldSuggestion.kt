/*
 * Holds one onboarding slide's content: position, image resource, texts, skip-link flag and an
 * optional world id. It is Serializable so it can pass through fragment arguments.
 */
package com.lannetec.app.ui.sections.onboarding

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WorldSuggestion(
    @SerializedName("index") val index: Int,
    @SerializedName("imageId") val imageId: Int,
    @SerializedName("title") val title: String,
    @SerializedName("text") val text: String,
    @SerializedName("buttonLabel") val buttonLabel: String,
    @SerializedName("showSkip") val showSkip: Boolean,
    @SerializedName("worldId") val worldId: String?
) : Serializable
