package app.files

import android.animation.Animator
import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.ImageView
import app.databinding.LinearTextBinding
import app.tasks.TaskRunnable
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity
import com.lannetec.app.ui.sections.root.RootLayoutFragment
import com.lannetec.app.ui.sections.shared.creditBalance.CreditBalanceFragment
import com.lannetec.app.ui.sections.shared.creditBalance.`CreditBalanceFragment$animateCreditBalance$$inlined$addListener$default$1`
import listeners.AnimatorUpdateListener
import navigation.Navigator

class CreditBalanceAnimator(private val balanceFragment: CreditBalanceFragment?) {

    object ActivityProvider : () -> MainActivity {
        override fun invoke(): MainActivity = NativeAndroidLayerApplication.getInstance().getMainActivity()
    }

    /**
     * End and cancel both remove imageView from frameLayout. Only end touches the balance
     * fragment.
     */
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

            // With no fragment, removing the view is the only effect.
            val root = animator.balanceFragment

            if (root != null) {
                if (root.animationStarted) {
                    // Counts the shown balance up from the previous value to the current one
                    run {
                        Navigator.rootLayoutFragment?.let { RootLayoutFragment.applyFadeState(it, 30) }
                        // For example, previousBalance 100 and balance 150 count the shown value
                        // from 100 up to 150 over 300 ms.
                        val valueAnimator = ValueAnimator.ofInt(root.previousBalance, root.balance).apply {
                            duration = 300L
                            addUpdateListener(AnimatorUpdateListener(1, root))
                            addListener(`CreditBalanceFragment$animateCreditBalance$$inlined$addListener$default$1`(root))
                        }
                        valueAnimator.start()
                    }
                }

                (root.bindingHolder().binding as LinearTextBinding?)?.labelText?.let { labelText ->
                    labelText.postDelayed(TaskRunnable(3, labelText), 0L)
                }
                // Cleared after every end, so the count-up runs again only once animationStarted
                // is set again.
                root.animationStarted = false
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            frameLayout.removeView(imageView)

            val root = animator.balanceFragment
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }
}
