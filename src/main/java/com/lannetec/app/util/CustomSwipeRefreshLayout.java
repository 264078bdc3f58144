/*
 * Swipe-to-refresh layout that lets the refresh gesture take over only for clearly vertical drags
 * and leaves horizontal or short moves to child views.
 */
package com.lannetec.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import t6.i_2;

public final class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Touch-down coordinates stored on ACTION_DOWN and used as the origin for every later move in
     * the same gesture.
     */
    public float downX;
    public float downY;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        i_2.b(context);
    }

    // Only intercepts drags that are mostly vertical and at least 75px long
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        i_2.e("ev", ev);
        boolean intercept;
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; up, cancel and other actions fall through
        // and return false. On down, the superclass still sees the event so its own tracking
        // starts, but its answer is ignored. Example: a move of dx 20, dy 80 passes (80 > 20 and
        // 80 >= 75) and defers to the superclass, while dx 90, dy 80 does not.
        switch (ev.getAction()) {
            case 0:
                this.downX = ev.getX();
                this.downY = ev.getY();
                super.onInterceptTouchEvent(ev);
                break;
            case 2:
                float deltaX = Math.abs(ev.getX() - this.downX);
                float deltaY = Math.abs(ev.getY() - this.downY);
                if (deltaY > deltaX && deltaY >= 75.0F) {
                    intercept = super.onInterceptTouchEvent(ev);
                } else {
                    intercept = false;
                }

                return intercept;
        }

        intercept = false;
        return intercept;
    }
}
