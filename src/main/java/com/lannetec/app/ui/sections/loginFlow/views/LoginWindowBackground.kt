/*
 * Draws a rounded-rectangle window background with a vertical gradient fill and a gradient
 * outline. Sizes scale by the density passed in. Both shaders are rebuilt whenever the bounds
 * change, because their coordinates are absolute pixels.
 */
package com.lannetec.app.ui.sections.loginFlow.views

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

class LoginWindowBackground(density: Float) : Drawable() {
    /**
     * In pixels: with density 2 the radius is 22 and the stroke width 2.
     */
    private val cornerRadius: Float = 11f * density
    private val strokeWidth: Float = 1f * density
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@LoginWindowBackground.strokeWidth
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun draw(canvas: Canvas) {
        // Inset by half the stroke width because a stroke straddles its path; a 2px stroke shrinks
        // the rect 1px per side, so the outline stays inside the bounds.
        val rect: RectF = RectF(getBounds()).apply {
            inset(strokeWidth / 2f, strokeWidth / 2f)
        }
        // The fill goes first so the outline is drawn over its edge.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    protected override fun onBoundsChange(bounds: Rect) {
        val top: Float = bounds.top.toFloat()
        val bottom: Float = bounds.bottom.toFloat()
        fillPaint.setShader(
            LinearGradient(
                0f,
                top,
                0f,
                bottom,
                -0x19eeeeef,
                -0x19f8f8f9,
                Shader.TileMode.CLAMP
            )
        )
        // Stops sit at 0, 0.2 and 1 with the last two colors equal, so the outline blends only
        // over the top fifth and stays flat below.
        strokePaint.setShader(
            LinearGradient(
                0f,
                top,
                0f,
                bottom,
                intArrayOf(-0xafafb0, -0xd2d2d3, -0xd2d2d3),
                floatArrayOf(0f, 0.2f, 1f),
                Shader.TileMode.CLAMP
            )
        )
    }
}
