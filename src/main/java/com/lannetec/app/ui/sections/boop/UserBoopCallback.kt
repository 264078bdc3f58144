package com.lannetec.app.ui.sections.boop

import com.lannetec.app.MainActivity
import app.emoji.EmojiHelper

/** On confirmation records the emoji and tracks a new boop; closes the dialog either way. */
class UserBoopCallback(private val fragment: BoopFragment) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        val selectedEmoji = fragment.selectedEmoji
        if (confirmed) {
            // The id may be null when no emoji was picked; sendBoop then tracks a null EMOJIID.
            EmojiHelper.addRecentEmoji(fragment.requireActivity() as MainActivity, selectedEmoji?.id)
            BoopFragment.sendBoop(fragment, false)
        }
        fragment.dismiss()
    }

}
