/*
 * Waits for the credits balance animation to end, then clears the fragment's creditsUpdating flag
 * so updateCreditsBalance can start a new fetch; all other animator events are ignored.
 */
package com.lannetec.app.fragments.root

import android.animation.Animator
import core.AppLogger

class CreditsAnimationListener(val fragment: TopNavFragment) :
    Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        AppLogger.log(fragment.logTag, "Credits balance animation completed")
        fragment.creditsUpdating = false
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
