package clicks

import android.view.View
import com.lannetec.app.ui.sections.events.EventOptionsFragment
import navigation.Navigator

/**
 * The details button of the event options sheet: opens the event's details page and closes the sheet.
 */
class EventDetailsClickListener(
    private val fragment: EventOptionsFragment,
    private val eventId: String?,
    private val groupId: String?,
    private val eventCategory: String?
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (eventId.isNullOrEmpty() || groupId.isNullOrEmpty()) return
        Navigator.openEventDetails(groupId, eventId)
        fragment.dismiss()
    }
}
