/*
 * Loads the bitmap at a non-null emoji's URL and hands it to EmojiBitmapCallback with the same
 * index; null emojis are ignored.
 */
package app.emoji

import app.helpers.ImageHelpers
import com.lannetec.app.MainActivity

class EmojiLoadCallback(
    private val activity: MainActivity,
    private val index: Int
) : (EmojiHelper.Emoji?) -> Unit {
    override fun invoke(p1: EmojiHelper.Emoji?) {
        p1?.let { emoji ->
            ImageHelpers.loadBitmap(activity, emoji.url, EmojiBitmapCallback(emoji, index))
        }
    }
}
