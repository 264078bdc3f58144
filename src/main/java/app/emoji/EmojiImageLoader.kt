/*
 * Loads a non-null emoji's image into the view and reports the emoji on success or null on
 * failure; a null emoji reports null at once.
 */
package app.emoji

import android.content.Context
import android.widget.ImageView

class EmojiImageLoader(
    private val view: ImageView,
    private val context: Context,
    private val callback: (EmojiHelper.Emoji?) -> Unit
) : (EmojiHelper.Emoji?) -> Unit {
    override fun invoke(p1: EmojiHelper.Emoji?) {
        if (p1 != null) {
            EmojiHelper.loadEmojiImage(p1, view, context, EmojiResultCallback(callback, p1))
        } else {
            callback(null)
        }
    }
}
