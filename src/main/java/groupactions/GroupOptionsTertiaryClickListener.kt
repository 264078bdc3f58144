package groupactions

import android.view.View
import app.moderation.ReportManager
import com.lannetec.app.ui.sections.groupDetails.options.GroupOptionsFragment

/**
 * The group options sheet's third action: opens the report dialog for the group (type 2), then the
 * sheet closes.
 */
class GroupOptionsTertiaryClickListener(
    @JvmField val fragment: GroupOptionsFragment,
    @JvmField val groupId: String,
    @JvmField val groupName: String,
) : View.OnClickListener {
    override fun onClick(view: View) {
        ReportManager.openReportDialog(2, groupId, groupName)
        fragment.dismiss()
    }
}
