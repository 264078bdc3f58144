package clicks

import android.view.View
import app.events.EventManager
import app.files.showConfirmationDialog
import com.lannetec.app.R
import com.lannetec.app.ui.sections.events.EventOptionsFragment

/**
 * The details entry of the event options sheet: shows the event's description in a dialog titled
 * with its name, and closes the sheet.
 */
class EventDetailsDialogClickListener(
    private val fragment: EventOptionsFragment,
    private val eventId: String?,
    private val groupId: String?,
    private val eventName: String,
    private val eventCategory: String?
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (eventId.isNullOrEmpty() || groupId.isNullOrEmpty()) return
        val ok = view.context.getString(R.string.general_ok)
        EventManager.fetchGroupCalendarEntry({ event -> if (event != null) showConfirmationDialog(eventName, event.description, ok) }, groupId, eventId)
        fragment.dismiss()
    }
}
