/*
 * Holds one background entry: an id, a name, up to three nullable layer drawables with their
 * offsets, a required thumbnail and display flags.
 */
package com.lannetec.app.api.data.inventory

data class Background(
    val id: String,
    val backgroundName: BackgroundName,
    val isVrcPlus: Boolean,
    val foreground: Int? = null,
    val midground: Int? = null,
    val background: Int? = null,
    val thumbnail: Int,
    val foregroundOffsetX: Float = 0f,
    val foregroundOffsetY: Float = 0f,
    val midgroundOffsetX: Float = 0f,
    val midgroundOffsetY: Float = 0f,
    val parallax: Boolean,
    val showGradient: Boolean = true,
) {
    /**
     * Name given as a string resource key plus a fallback text.
     */
    data class BackgroundName(
        val localizationKey: Int,
        val fallbackText: String,
    )
}
