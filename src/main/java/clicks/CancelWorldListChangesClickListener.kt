package clicks

import android.view.View
import com.lannetec.app.ui.sections.userProfile.worlds.FavoriteWorldListEditFragment

/**
 * Cancel buttons of list editors, chosen by kind. Kind 0: the favorite world list editor closes
 * without saving.
 */
class CancelWorldListChangesClickListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as FavoriteWorldListEditFragment).dismiss()
        }
    }
}
