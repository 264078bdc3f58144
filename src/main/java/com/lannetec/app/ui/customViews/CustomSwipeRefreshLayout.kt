/*
 * Swipe-to-refresh container that lets the refresh gesture intercept only mostly-vertical drags,
 * leaving other touches to its children.
 */
package com.lannetec.app.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CustomSwipeRefreshLayout(context: Context?, attrs: AttributeSet?) : SwipeRefreshLayout(context!!, attrs) {
    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // Super still sees the down event to track the gesture, but this touch is not
                // intercepted.
                super.onInterceptTouchEvent(ev)
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(ev.x - downX)
                val dy = Math.abs(ev.y - downY)
                val slop = 75f
                // Example: 20 across and 80 down defers to super, since 80 > 20 and 80 >= 75.
                if (dy > dx && dy >= slop) {
                    return super.onInterceptTouchEvent(ev)
                }
                return false
            }
        }
        return false
    }

    companion object {
    }
}
