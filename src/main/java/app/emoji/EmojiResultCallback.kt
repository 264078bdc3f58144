/*
 * Turns a success flag into the stored emoji when true, or null when false, for the wrapped
 * callback.
 */
package app.emoji

class EmojiResultCallback(
    private val callback: (EmojiHelper.Emoji?) -> Unit,
    private val emoji: EmojiHelper.Emoji?
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            callback(emoji)
        } else {
            callback(null)
        }
    }
}
