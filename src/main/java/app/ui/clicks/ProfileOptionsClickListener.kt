package app.ui.clicks

import android.view.View
import android.widget.PopupWindow
import navigation.Navigator

/**
 * Profile buttons chosen by kind; `target` and `payload` must be the types that branch casts to, or
 * the cast throws. Kind 1: the user preview popup's header closes the popup `payload` and opens the
 * profile of the user id `target`.
 */
class ProfileOptionsClickListener(@JvmField val target: Any, @JvmField val kind: Int, @JvmField val payload: Any?) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                (payload as PopupWindow).dismiss()
                Navigator.openUserProfile(2, target as String)
            }
        }
    }
}
