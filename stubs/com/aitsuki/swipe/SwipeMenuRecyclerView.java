// Stand-in for the swipe-menu list library's SwipeMenuRecyclerView (no artifact served): a plain
// RecyclerView, so rows show and scroll; the swipe-to-reveal menu is not drawn.
package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
