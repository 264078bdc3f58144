/*
 * Maps each file to an emoji, reusing one already found by file id or else adding a new custom
 * emoji, keeps input order, and passes the list on for category building.
 */
package app.emoji

import com.lannetec.app.api.data.files.VRCFile

class EmojiListMapper(
    private val callback: EmojiCategoryBuilder
) : (ArrayList<VRCFile>) -> Unit {
    override fun invoke(p1: ArrayList<VRCFile>) {
        val emojiList = ArrayList<EmojiHelper.Emoji>()
        p1.forEach { file ->
            emojiList.add(EmojiHelper.findCustomEmoji(file.id) ?: EmojiHelper.addCustomEmoji(file))
        }
        callback(emojiList)
    }
}
