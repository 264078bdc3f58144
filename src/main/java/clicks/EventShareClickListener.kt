package clicks

import android.content.Intent
import android.view.View
import analytics.AmplitudeWrapper
import com.lannetec.app.ui.sections.events.EventOptionsFragment

/**
 * The share button of the event options sheet: shares the event's link through the system
 * chooser, as the event page's share button does, then closes the sheet.
 */
class EventShareClickListener(
    private val fragment: EventOptionsFragment,
    private val eventId: String?,
    private val groupId: String?,
    private val eventCategory: String?
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (eventId.isNullOrEmpty() || groupId.isNullOrEmpty()) return
        AmplitudeWrapper.trackEvent(
            75,
            mapOf(
                AmplitudeWrapper.EventProperty.EVENTID to eventId,
                AmplitudeWrapper.EventProperty.EVENTCATEGORY to eventCategory
            )
        )
        val eventName = fragment.arguments?.getString("eventName") ?: ""
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, "https://social.example/home/group/$groupId/calendar/$eventId")
        intent.putExtra(Intent.EXTRA_TITLE, eventName)
        intent.putExtra(Intent.EXTRA_SUBJECT, eventName)
        intent.type = "text/plain"
        fragment.startActivity(Intent.createChooser(intent, eventName))
        fragment.dismiss()
    }
}
