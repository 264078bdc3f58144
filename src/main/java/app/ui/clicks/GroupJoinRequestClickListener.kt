package app.ui.clicks

import android.view.View
import android.widget.PopupWindow
import app.group.GroupManager

/**
 * Group buttons chosen by kind; `target` and `payload` must be the types that branch casts to, or the
 * cast throws. Kind 2: the group popup's join button sends a join request for the group id `target`;
 * the popup `payload` closes once the request is answered.
 */
class GroupJoinRequestClickListener(@JvmField val target: Any, @JvmField val kind: Int, @JvmField val payload: Any?) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> GroupManager.performAction(target as String, GroupManager.Action.JOIN) { (payload as PopupWindow).dismiss() }
        }
    }
}
