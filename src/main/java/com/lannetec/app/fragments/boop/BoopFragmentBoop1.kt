/*
 * Handles a boolean result: on success, marks the selected emoji as used and sends the boop with
 * boop-back true; it always dismisses.
 */
package com.lannetec.app.fragments.boop

import com.lannetec.app.MainActivity
import emoji.EmojiManager

class BoopFragmentBoop1(private val fragment: BoopFragment) : (Boolean) -> Unit {
    override fun invoke(succeeded: Boolean) {
        if (succeeded) {
            EmojiManager.markUsed(fragment.selectedEmoji?.id, fragment.activity as MainActivity)
            fragment.sendBoopRequest(true)
        }
        fragment.dismiss()
    }
}
