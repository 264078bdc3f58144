package F5

import android.view.View
import com.lannetec.app.ui.sections.events.EventFragment
import navigation.Navigator

/**
 * The event page's buttons, chosen by kind: 0 opens the options, 1 shares the event, 2 opens the
 * event's group (without a group id the tap does nothing).
 */
class EventButtonListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = target as EventFragment
        when (kind) {
            0 -> fragment.openOptions()
            1 -> fragment.shareEvent()
            2 -> fragment.groupId?.let { Navigator.openGroupDetails(it, null) }
        }
    }
}
