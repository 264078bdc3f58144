/*
 * Lets the refresh gesture intercept a drag only once it moves mostly vertically, and leaves other
 * drags to the children.
 */
package com.lannetec.app.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Wrapper for SwipeRefreshLayout that prevents stealing of cross-swipes from children
 */
class CustomSwipeRefreshLayout(context: Context?, attrs: AttributeSet?) : SwipeRefreshLayout(context!!, attrs)
{
	private var touchDownX = 0f
	private var touchDownY = 0f

	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean
	{
		return when(ev.action)
		{
			MotionEvent.ACTION_DOWN ->
			{
				touchDownX = ev.x
				touchDownY = ev.y
				// The parent still receives the down event, but returning false leaves the event
				// with the children.
				super.onInterceptTouchEvent(ev)
				false
			}

			MotionEvent.ACTION_MOVE ->
			{
				// Ignore horizontal swipes
				val xDiff = Math.abs(ev.x - touchDownX)
				val yDiff = Math.abs(ev.y - touchDownY)
				// Example: dx 20 and dy 80 go to the parent; dx 100 with dy 80, or any dy of 60,
				// is declined.
				if(yDiff > xDiff && yDiff >= TOUCH_SLOP_Y)
					super.onInterceptTouchEvent(ev);
				else false
			}

			MotionEvent.ACTION_UP ->
			{
				false
			}

			else -> false
		}
	}

	companion object
	{
		const val TOUCH_SLOP_Y = 75f
	}
}
