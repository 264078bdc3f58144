/*
 * Declares a shared ChallengeManager instance built with 0, plus its log tag.
 */
package app.callbacks4

import app.base.BaseManager

class ChallengeManager(i: Int) : BaseManager(i) {

    companion object {
        val instance = ChallengeManager(0)
        const val TAG = "ChallengeManager"
    }
}
