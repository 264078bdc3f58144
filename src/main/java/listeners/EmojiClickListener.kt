package listeners

import android.view.View
import app.emoji.EmojiHelper.Emoji
import com.lannetec.app.fragments.emojis.EmojiPickerListAdapter

/**
 * Taps on an emoji of the picker list, chosen by kind: 0 the button as bound, 1 the button once
 * its image has loaded; both hand the emoji to the adapter's listener.
 */
class EmojiClickListener(@JvmField val target: Any, @JvmField val emoji: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0, 1 -> (target as EmojiPickerListAdapter).listener.onEmojiSelected(emoji as Emoji)
        }
    }
}
