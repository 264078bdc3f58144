/*
 * Image view that picks its scale type from the proportions of view and drawable, rechecking after
 * a layout that changed its bounds and whenever a drawable is set.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ScaleTypeImageView constructor(
    context : Context,
    attrs: AttributeSet?,
    defStyle : Int
): AppCompatImageView(context, attrs, defStyle) {

    fun updateScaleType() {
        val drawable = drawable ?: return
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        val drawableWidth = drawable.intrinsicWidth.toFloat()
        val drawableHeight = drawable.intrinsicHeight.toFloat()
        // Drawables without a positive intrinsic size, such as those reporting -1, and an
        // unmeasured view leave the current scale type unchanged.
        if (drawableWidth <= 0f || drawableHeight <= 0f) return
        if (viewWidth == 0f || viewHeight == 0f) return

        val viewAspectRatio = viewWidth / viewHeight
        val drawableAspectRatio = drawableWidth / drawableHeight

        // A view wider than the drawable stretches it with FIT_XY, otherwise FIT_START is used
        scaleType = if (viewAspectRatio > drawableAspectRatio) {
            // Example: a 400x200 view (ratio 2.0) with a 100x100 drawable (ratio 1.0) gets FIT_XY;
            // a 200x400 view (ratio 0.5) gets FIT_START, as do equal ratios.
            ScaleType.FIT_XY
        } else {
            ScaleType.FIT_START
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            updateScaleType()
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateScaleType()
    }


}
