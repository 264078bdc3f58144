package app.animation

import android.view.View
import android.view.ViewGroup

/**
 * Slides the view in from the right while it fades in; views further down their parent start
 * later (75 ms per position), so a column of sections arrives one after another.
 */
fun View.animateSlideIn() {
    val density = context.resources.displayMetrics.density
    val childIndex = (parent as? ViewGroup)?.indexOfChild(this) ?: 0
    translationX = 50f * density
    alpha = 0f
    visibility = View.VISIBLE
    animate()
        .translationX(0f)
        .alpha(1f)
        .setDuration(300L)
        .setStartDelay(childIndex * 75L)
        .start()
}
