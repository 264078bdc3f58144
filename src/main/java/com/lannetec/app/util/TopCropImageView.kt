package com.lannetec.app.util

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet

import androidx.appcompat.widget.q_2

/**
 * Crops images from their top+left (rather than the center) if their aspect ratios do not match that of the ImageView
 * Assumes a non-wrap_content view
 */
class TopCropImageView(context: Context, attrs: AttributeSet?) : q_2(context, attrs)
{
	init
	{
		// The custom imageMatrix only takes effect with the matrix scale type.
		scaleType = ScaleType.MATRIX
	}

	fun applyTopCropMatrix()
	{
		val matrix: Matrix = imageMatrix

		val viewWidth = width - paddingLeft - paddingRight
		val viewHeight = height - paddingTop - paddingBottom
		val drawableWidth = drawable?.intrinsicWidth ?: return
		val drawableHeight = drawable?.intrinsicHeight ?: return

		// Scale so the image covers the view; the excess is cut off at the right or bottom
		val scale = if(drawableWidth * viewHeight > drawableHeight * viewWidth)
			// A 200x100 drawable in a 100x100 view: 20000 > 10000, so scale is 1.0 by height and
			// the right 100 px is cut.
			viewHeight.toFloat() / drawableHeight.toFloat()
		else
			viewWidth.toFloat() / drawableWidth.toFloat()

		// No translation is set, so the scaled image stays anchored at the top-left.
		matrix.setScale(scale, scale)

		imageMatrix = matrix
	}

	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)
	{
		super.onLayout(changed, left, top, right, bottom)
		// Re-applied after each layout so the scale follows the view's final size.
		applyTopCropMatrix()
	}

	override fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean
	{
		applyTopCropMatrix()
		return super.setFrame(left, top, right, bottom)
	}
}
