package handlers

import android.view.View
import androidx.fragment.app.DialogFragment
import app.moderation.ReportManager
import com.lannetec.app.api.data.worlds.World

/**
 * Sheet buttons chosen by kind; `fragment` and `payload` must be the types that branch casts to,
 * or the cast throws. Kind 6: the world options' report button opens the world's report (type 4),
 * then the sheet closes.
 */
class BadgeClickListener(@JvmField val fragment: DialogFragment, @JvmField val kind: Int, @JvmField val payload: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            6 -> {
                val world = payload as World
                ReportManager.openReportDialog(4, world.id, world.name)
                fragment.dismiss()
            }
        }
    }
}
