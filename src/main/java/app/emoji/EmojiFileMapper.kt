/*
 * Converts a nullable file into a custom emoji through EmojiHelper and forwards it, passing null
 * through when no file arrives.
 */
package app.emoji

import com.lannetec.app.api.data.files.VRCFile

class EmojiFileMapper(
    private val callback: (EmojiHelper.Emoji?) -> Unit
) : (VRCFile?) -> Unit {
    override fun invoke(p1: VRCFile?) {
        if (p1 != null) {
            callback(EmojiHelper.addCustomEmoji(p1))
        } else {
            callback(null)
        }
    }
}
