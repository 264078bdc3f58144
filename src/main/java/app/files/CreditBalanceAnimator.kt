/*
 * Flies a batch of copies of one image across the main activity's content frame to a target point,
 * then counts a credit balance up when the last copy lands. start() reads the public fields once
 * per call and builds one ImageView and one ObjectAnimator for each copy. Each view is removed
 * from the frame when its flight ends or is cancelled. Only the last copy gets a
 * CreditBalanceAnimationListener, which reads the fragment at landing time, runs the count-up only
 * while its animationStarted flag is set, and then clears that flag.
 */
package app.files

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity
import com.lannetec.app.ui.sections.shared.creditBalance.CreditBalanceFragment
import com.lannetec.app.ui.sections.shared.creditBalance.BalanceAnimationListener
import kotlin.random.Random
import listeners.AnimatorUpdateListener
import navigation.Navigator

class CreditBalanceAnimator(var fragment: CreditBalanceFragment? = null) {
    /**
     * The nested listener reads the fragment through this getter, so it sees whichever fragment is
     * assigned when the flight ends, not the one assigned when start() ran.
     */
    private val balanceFragment: CreditBalanceFragment? get() = fragment

    /** Which axis the particles are turned about while they fly; NONE keeps them upright. */
    enum class Axis { X, Y, NONE }

    /**
     * Each access fetches the main activity again from the application singleton, so no activity
     * reference is kept between calls.
     */
    val activity: MainActivity get() = ActivityProvider()
    var image: Drawable? = null
    var count = 10
    var startX = 0f
    var startY = 0f
    var endX = 0f
    var axis = Axis.NONE
    var targetX = 0f
    var targetY = 0f
    var rotation = 0f
    var speedMax = 1000f
    var speedMin = 500f
    var fade = false
    var imageWidth = 64
    var imageHeight = 64
    var spread = 0f
    var delayMillis = 0L
    /**
     * The same keyframes drive both SCALE_X and SCALE_Y; an empty array leaves the scale alone.
     */
    var keyframes: Array<Keyframe> = emptyArray()

    /**
     * Sends count copies of image from around (startX, startY), spread sideways by up to
     * spread px, to (targetX, targetY) over the activity's content, each at a random speed
     * between speedMin and speedMax px/s, scaled by keyframes and fading out when fade is set.
     */
    fun start() {
        // Without a content frame nothing is added and no listener is attached, so the count-up
        // does not run either.
        val frameLayout = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        repeat(count) { index ->
            val imageView = ImageView(activity)
            imageView.setImageDrawable(image)
            frameLayout.addView(imageView, FrameLayout.LayoutParams(imageWidth, imageHeight))
            // Translation is measured to the view's corner, so half the size is subtracted to
            // centre the image on the point; with startX 500, spread 40 and width 64, fromX falls
            // between 428 and 508.
            val fromX = startX + (Random.nextFloat() * 2f - 1f) * spread - imageWidth / 2f
            val fromY = startY - imageHeight / 2f
            val toX = targetX - imageWidth / 2f
            val toY = targetY - imageHeight / 2f
            val distance = Math.hypot((toX - fromX).toDouble(), (toY - fromY).toDouble()).toFloat()
            // With the defaults 500 and 1000, each copy picks its own speed between 500 and 1000
            // px/s.
            val speed = speedMin + Random.nextFloat() * (speedMax - speedMin)
            val holders = mutableListOf(
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, fromX, toX),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, fromY, toY)
            )
            if (keyframes.isNotEmpty()) {
                holders.add(PropertyValuesHolder.ofKeyframe(View.SCALE_X, *keyframes))
                holders.add(PropertyValuesHolder.ofKeyframe(View.SCALE_Y, *keyframes))
            }
            if (fade) holders.add(PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f))
            when (axis) {
                Axis.X -> holders.add(PropertyValuesHolder.ofFloat(View.ROTATION_X, 0f, rotation))
                Axis.Y -> holders.add(PropertyValuesHolder.ofFloat(View.ROTATION_Y, 0f, rotation))
                Axis.NONE -> {}
            }
            val flight = ObjectAnimator.ofPropertyValuesHolder(imageView, *holders.toTypedArray())
            // Distance over px/s gives seconds, times 1000 gives ms; 600 px at 750 px/s lasts 800
            // ms, and a zero distance is clamped to 1 ms.
            flight.duration = (distance / speed * 1000f).toLong().coerceAtLeast(1L)
            // Delays are spread evenly from 0 to delayMillis, so count 5 with 400 ms gives 0, 100,
            // 200, 300 and 400; a single copy never waits.
            flight.startDelay = if (count > 1) delayMillis * index / (count - 1) else 0L
            // Only the last particle ends the run (count-up, fade back); the others just go away.
            flight.addListener(if (index == count - 1) CreditBalanceAnimationListener(this, frameLayout, imageView) else object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) { frameLayout.removeView(imageView) }
                override fun onAnimationCancel(animation: Animator) { frameLayout.removeView(imageView) }
            })
            flight.start()
        }
    }

    object ActivityProvider : () -> MainActivity {
        override fun invoke(): MainActivity = NativeAndroidLayerApplication.getInstance().getMainActivity()
    }

    class CreditBalanceAnimationListener(
        private val animator: CreditBalanceAnimator,
        private val frameLayout: FrameLayout,
        private val imageView: ImageView,
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            animator.balanceFragment
        }

        override fun onAnimationEnd(animation: Animator) {
            frameLayout.removeView(imageView)

            // The fragment is looked up when the flight lands, and a null fragment skips the
            // count-up, the pop and the flag reset.
            val root = animator.balanceFragment

            if (root != null) {
                if (root.animationStarted) {
                    // Counts the shown balance up from the previous value to the current one
                    run {
                        Navigator.rootLayoutFragment?.let { it.applyFadeState(false) }
                        // Animates the integer from previousBalance to balance over 300 ms,
                        // handing each step to AnimatorUpdateListener and the end to
                        // BalanceAnimationListener.
                        val valueAnimator = ValueAnimator.ofInt(root.previousBalance, root.balance).apply {
                            duration = 300L
                            addUpdateListener(AnimatorUpdateListener(1, root))
                            addListener(BalanceAnimationListener(root))
                        }
                        valueAnimator.start()
                    }
                }

                root.core.binding?.contentLayout?.let { labelText ->
                    // The balance pops to 115 % for 10 ms, then back.
                    labelText.postDelayed({ labelText.animate().scaleX(1.15f).scaleY(1.15f).setDuration(10L).withEndAction { labelText.animate().scaleX(1f).scaleY(1f).setDuration(10L).start() }.start() }, 0L)
                }
                // The flag is cleared even when it was already false, so a later landing counts up
                // only if something sets it again.
                root.animationStarted = false
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            // A cancelled last copy only removes its view; it neither counts up nor clears
            // animationStarted.
            frameLayout.removeView(imageView)

            val root = animator.balanceFragment
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }
}
