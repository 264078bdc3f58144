/*
 * Draws a span's drawable so its vertical center sits at the center of the text line, instead of
 * resting on the baseline.
 */
package com.lannetec.app.ui.customViews

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An [ImageSpan] that vertically centers the image relative to the text line.
 */
class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = getDrawable()
        val fontMetrics = paint.getFontMetricsInt()

        val lineHeight = fontMetrics.descent - fontMetrics.ascent
        val drawableHeight = drawable.getBounds().height()

        // Example: baseline y 100, ascent -40 and descent 10 give line height 50; a 30-pixel
        // drawable gets top 100+10-25-15=70, centered at 85, midway between 60 and 110.
        val translateY = (y + fontMetrics.descent - lineHeight / 2 - drawableHeight / 2).toFloat()

        val saveCount = canvas.save()
        canvas.translate(x, translateY)
        try {
            drawable.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }
}
