package emoji

import app.emoji.EmojiHelper
import com.lannetec.app.MainActivity

/**
 * Plays amount copies of an emoji across the screen (a boop's explosion); activity is only held.
 */
class ExplodeEmojiAction(@JvmField val activity: MainActivity, private val amount: Int) : (EmojiHelper.Emoji) -> Unit {
    override fun invoke(emoji: EmojiHelper.Emoji) = EmojiHelper.showEmojiExplosion(amount, emoji.url)
}
