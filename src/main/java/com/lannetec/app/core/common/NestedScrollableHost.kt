package com.lannetec.app.core.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * A custom FrameLayout that intercepts touch events to handle nested scrolling within a ViewPager2.
 *
 * This class ensures that the NestedScrollableHost can intercept touch events and determine
 * whether to allow the parent ViewPager2 to handle the touch events based on the scroll direction.
 *
 * @param context The context in which this View is running.
 * @param attributeSet The attributes of the XML tag that is inflating the view.
 */
class NestedScrollableHost(
        context: Context,
        attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var touchStartX = 0f
    private var touchStartY = 0f

    private val child get() = if (childCount > 0) getChildAt(0) else null

    private val parentViewPager: ViewPager2?
        get() {
            // Walks up the ancestors to the nearest ViewPager2. With none, the block below is
            // skipped and interception stays default.
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    /**
     * Checks if the child view can scroll in the given direction.
     *
     * @param orientation The orientation of the scroll (horizontal or vertical).
     * @param delta The delta value indicating the direction of the scroll.
     * @return True if the child view can scroll in the given direction, false otherwise.
     */
    fun canScroll(orientation: Int, delta: Float): Boolean {
        // The argument is a finger delta, and the view scrolls the opposite way. A drag of +30
        // asks about direction -1, and a delta of 0 gives direction 0.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // 0 and 1 match ViewPager2's horizontal and vertical orientation values. Any other
            // value throws.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Intercepts touch events to handle nested scrolling.
     *
     * @param e The motion event being intercepted.
     * @return True if the event is intercepted, false otherwise.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        parentViewPager?.apply {
            val orientation = orientation

            // Early return if child can't scroll in same direction as parent
            if (!canScroll(orientation, -1f) && !canScroll(orientation, 1f)) {
                return@apply;
            }

            if (e.action == MotionEvent.ACTION_DOWN) {
                touchStartX = e.x
                touchStartY = e.y
                // Always prevent the parent from intercepting immediately
                this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(true)

            } else if (e.action == MotionEvent.ACTION_MOVE) {

                val dx = e.x - touchStartX
                val dy = e.y - touchStartY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Movement along the pager's axis counts half, so the child keeps a gesture only
                // if that movement exceeds twice the cross movement. On a horizontal pager, dx=40
                // and dy=25 give 20 against 25, which counts as cross-axis.
                val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

                // Below touch slop nothing changes, so the block set on ACTION_DOWN still holds.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // An along-axis drag stays with the child while it can still scroll that
                        // way. At its edge the drag is released so the pager can take it.
                        if (canScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
        // Always defers to the default result. This method only steers whether ancestors may
        // intercept.
        return super.onInterceptTouchEvent(e)
    }
}
