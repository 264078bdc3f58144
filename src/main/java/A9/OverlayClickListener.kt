package A9

import android.view.View
import com.lannetec.app.ui.sections.userProfile.UserProfileFragment

/**
 * Clicks on a screen's overlay buttons, chosen by kind. Kind 7: the profile's close button asks
 * before unsaved edits are dropped.
 */
class OverlayClickListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            7 -> (target as UserProfileFragment).confirmDiscardChanges()
        }
    }
}
