/*
 * Factory for BoopFragment's lazy emojiPicker field, creating one fresh EmojiPickerFragment when
 * first needed.
 */
package com.lannetec.app.fragments.boop

import com.lannetec.app.fragments.emojis.EmojiPickerFragment

object EmojiPickerFactory : () -> EmojiPickerFragment {
    override fun invoke(): EmojiPickerFragment {
        return EmojiPickerFragment()
    }
}
