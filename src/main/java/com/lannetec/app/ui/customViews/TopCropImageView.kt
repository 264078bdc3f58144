/*
 * Image view that scales its drawable by one factor to cover the padded view area, with no
 * translation, so overflow is cut at the right or bottom. Each layout and frame change recomputes
 * the matrix.
 */
package com.lannetec.app.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class TopCropImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {
    init {
        setScaleType(ImageView.ScaleType.MATRIX)
    }

    /**
     * Called when the view dimensions change; scale the image to cover the view bounds while
     * preserving aspect ratio and anchoring from the top.
     */
    fun updateImageMatrix() {
        val matrix = getImageMatrix()
        val viewWidth = getWidth() - getPaddingLeft() - getPaddingRight()
        val viewHeight = getHeight() - getPaddingTop() - getPaddingBottom()
        // No drawable means nothing to scale; the matrix is left as is.
        val drawableWidth = getDrawable()?.getIntrinsicWidth() ?: return
        val drawableHeight = getDrawable()?.getIntrinsicHeight() ?: return

        val scale: Float
        // Cross-multiplying compares aspect ratios: a 200x100 drawable in a 100x100 view gives
        // 200*100 > 100*100, so scale 100/100=1 fills the height and 100 pixels of width overflow.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            scale = viewHeight.toFloat() / drawableHeight
        } else {
            scale = viewWidth.toFloat() / drawableWidth
        }

        matrix.setScale(scale, scale)

        setImageMatrix(matrix)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateImageMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        updateImageMatrix()
        return super.setFrame(l, t, r, b)
    }
}
