package E5

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.lannetec.app.fragments.emojis.EmojiPickerFragment

/**
 * Touch listener chosen by kind. Kind 0: a touch on the emoji list means the user scrolls it, so
 * the picker's scroll listener may move the category selection again. The touch is not consumed.
 */
class TouchListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> (target as EmojiPickerFragment).ignoreScroll = false
        }
        return false
    }
}
