/*
 * Handles a boolean result: on success, marks the selected emoji as used and sends the boop with
 * boop-back false; it always dismisses.
 */
package com.lannetec.app.fragments.boop

import com.lannetec.app.MainActivity
import emoji.EmojiManager

class BoopFragmentBoop2(private val fragment: BoopFragment) : (Boolean) -> Unit {
    override fun invoke(succeeded: Boolean) {
        if (succeeded) {
            EmojiManager.markUsed(fragment.selectedEmoji?.id, fragment.activity as MainActivity)
            fragment.sendBoopRequest(false)
        }
        fragment.dismiss()
    }
}
