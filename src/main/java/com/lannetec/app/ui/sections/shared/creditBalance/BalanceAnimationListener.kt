package com.lannetec.app.ui.sections.shared.creditBalance

import android.animation.Animator
import app.files.Logger

/**
 * Handles animation lifecycle for credit balance updates.
 * Clears the fragment's updating flag when the animation ends.
 */
class BalanceAnimationListener(
    private val fragment: CreditBalanceFragment
) : Animator.AnimatorListener {

    /**
     * Only the end event clears isUpdating. Until then, updateCredits drops new updates and
     * reconciliation leaves the text alone.
     */
    override fun onAnimationEnd(animation: Animator) {
        Logger.info(fragment.getScreenName(), "Credits balance animation completed")
        fragment.isUpdating = false
    }

    override fun onAnimationStart(animation: Animator) {
        // Wait for animation completion before changing state
    }

    override fun onAnimationCancel(animation: Animator) {
        // Wait for animation completion before changing state
    }

    override fun onAnimationRepeat(animation: Animator) {
        // no-op
    }
}
