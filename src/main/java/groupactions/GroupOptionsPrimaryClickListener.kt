package groupactions

import android.view.View
import app.group.GroupManager
import com.lannetec.app.ui.sections.groupDetails.options.DismissGroupOptionsCallback
import com.lannetec.app.ui.sections.groupDetails.options.GroupOptionsFragment

/**
 * The group options sheet's primary action (a member's "leave group"): leaves the group; the sheet
 * closes when the answer comes, whatever it is. groupName is not used by this action.
 */
class GroupOptionsPrimaryClickListener(
    @JvmField val fragment: GroupOptionsFragment,
    @JvmField val groupId: String,
    @JvmField val groupName: String,
) : View.OnClickListener {
    override fun onClick(view: View) {
        GroupManager.leaveGroup(groupId, DismissGroupOptionsCallback(fragment))
    }
}
