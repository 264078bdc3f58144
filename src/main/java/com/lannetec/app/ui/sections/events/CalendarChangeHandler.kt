/*
 * Callback run with the success flag of a calendar add or remove. On success it sends analytics
 * event 68 when adding or 69 when removing, each carrying the event id and category, then notifies
 * the options fragment's listener. On failure it shows a long toast through the application's main
 * activity.
 */
package com.lannetec.app.ui.sections.events

import analytics.AmplitudeWrapper
import analytics.AmplitudeWrapper.EventProperty
import android.widget.Toast
import com.lannetec.app.core.NativeAndroidLayerApplication
import app.files.ToastUtils

// Handles the result of adding an event to or removing it from the calendar.
internal class CalendarChangeHandler(
    private val addToCalendar: Boolean,
    private val eventId: String,
    private val eventCategory: String?,
    private val fragment: EventOptionsFragment
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            val eventCategoryProperty = EventProperty.EVENTCATEGORY
            val eventIdProperty = EventProperty.EVENTID

            if (addToCalendar) {
                AmplitudeWrapper.trackEvent(
                    68,
                    mapOf(Pair(eventIdProperty, eventId), Pair(eventCategoryProperty, eventCategory))
                )
            } else {
                AmplitudeWrapper.trackEvent(
                    69,
                    mapOf(Pair(eventIdProperty, eventId), Pair(eventCategoryProperty, eventCategory))
                )
            }
            // listener is nullable, so no host is told when none was set.
            fragment.listener?.onCalendarChanged()
        } else {
            val context = NativeAndroidLayerApplication.instance.mainActivity
            ToastUtils.show(Toast.LENGTH_LONG, context.getString(2131951933))
        }
        // Sits outside both branches, so the sheet closes on success and on failure alike.
        fragment.dismiss()
    }
}
