package com.lannetec.app.ui.sections.onboarding

import json.JsonFieldName
import java.io.Serializable

/**
 * Serializable so each slide can carry it in its arguments Bundle; index picks dots and buttons.
 */
data class WorldSuggestion(
    @JsonFieldName("index") val index: Int,
    @JsonFieldName("imageId") val imageId: Int,
    @JsonFieldName("title") val title: String,
    @JsonFieldName("text") val text: String,
    @JsonFieldName("buttonLabel") val buttonLabel: String,
    @JsonFieldName("showSkip") val showSkip: Boolean,
    @JsonFieldName("worldId") val worldId: String?
) : Serializable
