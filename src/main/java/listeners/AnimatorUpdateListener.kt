package listeners

import android.animation.ValueAnimator
import com.lannetec.app.ui.sections.shared.alert.GenericAlertDialog
import com.lannetec.app.ui.sections.shared.creditBalance.CreditBalanceFragment

/**
 * One listener serves two targets: kind 0 fades a GenericAlertDialog view, and any other kind pushes
 * integer values into a CreditBalanceFragment.
 */
class AnimatorUpdateListener(@JvmField val kind: Int, @JvmField val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val animator = animation as ValueAnimator
                val dialog = target as GenericAlertDialog
                // The animator must produce Floats, for example one built with ofFloat; Int values
                // throw ClassCastException on this cast.
                dialog.requireView().alpha = animator.animatedValue as Float
            }
            else -> {
                val animator = animation as ValueAnimator
                val fragment = target as CreditBalanceFragment
                val animatedValue = animator.getAnimatedValue() as Int
                fragment.displayBalance(animatedValue)
            }
        }
    }
}
