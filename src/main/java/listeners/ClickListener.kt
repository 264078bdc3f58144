package listeners

import android.view.View
import androidx.fragment.app.FragmentManager
import app.emoji.EmojiHelper.EmojiCategory
import com.lannetec.app.fragments.worlds.WorldOptionsFragment

/**
 * One listener serves many views. `kind` picks the action, and `target` must be the type that
 * branch casts to, or the cast throws.
 */
class ClickListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The emoji picker's filter option runs its category's action.
            0 -> (target as EmojiCategory).messageClickEvent?.invoke()
            // Back: the page on top of the main activity's stack closes.
            1 -> (target as FragmentManager).popBackStack()
            27 -> (target as WorldOptionsFragment).dismiss()
        }
    }
}
