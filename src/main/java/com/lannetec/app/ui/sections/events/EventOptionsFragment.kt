/*
 * Bottom sheet of actions for one event: add to or remove from the calendar, ICS export, details,
 * details dialog, share and close. onCreateView binds six child views by hand and reads event and
 * group data from the arguments. It sets the calendar label and visibility from the event's state,
 * then gives each button a listener built with this fragment and those values. The host sets
 * listener, which CalendarChangeHandler calls after a successful calendar change. onDestroyView
 * detaches every listener and drops the binding.
 */
package com.lannetec.app.ui.sections.events

import app.ui.clicks.MultiActionClickListener
import analytics.ModalTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import clicks.EventDetailsClickListener
import clicks.EventDetailsDialogClickListener
import clicks.EventShareClickListener
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.customViews.TransparentRoundedBottomSheetDialogFragment
import com.lannetec.app.ui.sections.events.EventOptionsBinding
import app.files.Logger

// EventOptionsFragment displays the UI for various event options.
class EventOptionsFragment : TransparentRoundedBottomSheetDialogFragment() {
    val logTag = "EventOptionsFragment"

    private var binding: EventOptionsBinding? = null

    /**
     * Set by the host; while it stays null, calendar changes notify nobody.
     */
    var listener: EventOptionsListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.debug(logTag, "onCreateView()")

        // Reuses the existing root when the view has not been destroyed since the last
        // onCreateView.
        val existingBinding = binding
        if (existingBinding != null) {
            // We already have a view.
            return existingBinding.root
        }

        // Inflate the view and look up its children; the id of the first missing view is reported.
        val view = inflater.inflate(2131558486, container, false)
        // Six views are checked in order, and missingId advances before each lookup so the thrown
        // error names the first absent one.
        var missingId = 2131362019
        var newBinding: EventOptionsBinding? = null
        val closeButton = ViewBindings.findChildViewById<TextView>(view, 2131362019)
        if (closeButton != null) {
            missingId = 2131362282
            val calendarButton = ViewBindings.findChildViewById<TextView>(view, 2131362282)
            if (calendarButton != null) {
                missingId = 2131362283
                val exportIcsButton = ViewBindings.findChildViewById<TextView>(view, 2131362283)
                if (exportIcsButton != null) {
                    missingId = 2131362284
                    val detailsButton = ViewBindings.findChildViewById<TextView>(view, 2131362284)
                    if (detailsButton != null) {
                        missingId = 2131362285
                        val detailsDialogButton = ViewBindings.findChildViewById<TextView>(view, 2131362285)
                        if (detailsDialogButton != null) {
                            missingId = 2131362286
                            val shareButton = ViewBindings.findChildViewById<TextView>(view, 2131362286)
                            if (shareButton != null) {
                                // The layout root must be a LinearLayout for this cast to succeed.
                                newBinding = EventOptionsBinding(
                                    view as LinearLayout,
                                    closeButton,
                                    calendarButton,
                                    exportIcsButton,
                                    detailsButton,
                                    detailsDialogButton,
                                    shareButton
                                )
                            }
                        }
                    }
                }
            }
        }
        if (newBinding == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = newBinding

        // Read arguments.
        val groupId = arguments?.getString("groupId")
        val eventId = arguments?.getString("eventId")
        val eventCategory = arguments?.getString("eventCategory")
        val eventName = arguments?.getString("eventName") ?: ""
        val isAdded = arguments?.getBoolean("isAdded") ?: false
        val isLive = arguments?.getBoolean("isLive") ?: false
        val isUpcoming = arguments?.getBoolean("isUpcoming") ?: false

        // Setup button titles.
        val context = NativeAndroidLayerApplication.instance.mainActivity
        // The label offers the opposite of the current state: an event already added offers
        // removal.
        val calendarButtonText = if (isAdded) context.getString(R.string.remove_from_calendar) else context.getString(R.string.add_to_calendar)
        newBinding.calendarButton.text = calendarButtonText

        // Hidden for events that are neither live nor upcoming; e.g. isLive false and isUpcoming
        // false gives GONE, so only the other actions remain.
        newBinding.calendarButton.visibility = if (isLive || isUpcoming) View.VISIBLE else View.GONE
        // Always hidden here, although a listener is still attached to it below.
        newBinding.detailsButton.visibility = View.GONE

        // Setup and bind button callbacks.
        newBinding.calendarButton.setOnClickListener(
            AddOrRemoveCalendarClickListener(
                this,
                eventId,
                groupId,
                isAdded,
                eventCategory
            )
        )
        newBinding.detailsButton.setOnClickListener(EventDetailsClickListener(this, eventId, groupId, eventCategory))
        newBinding.shareButton.setOnClickListener(EventShareClickListener(this, eventId, groupId, eventCategory))
        newBinding.exportIcsButton.setOnClickListener(ExportIcsClickListener(this, eventId, groupId, eventCategory))
        newBinding.detailsDialogButton.setOnClickListener(
            EventDetailsDialogClickListener(
                this,
                eventId,
                groupId,
                eventName,
                eventCategory
            )
        )
        // The close button gets a shared listener built with action code 11 and this fragment.
        newBinding.closeButton.setOnClickListener(MultiActionClickListener(11, this))

        // Track modal view.
        ModalTracker.trackModal("event_options")

        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        Logger.debug(logTag, "onDestroyView()")

        val existingBinding = binding
        if (existingBinding != null) {
            // Each button's listener holds this fragment, so all six are detached before the
            // binding is dropped.
            existingBinding.calendarButton.setOnClickListener(null)
            existingBinding.detailsButton.setOnClickListener(null)
            existingBinding.shareButton.setOnClickListener(null)
            existingBinding.exportIcsButton.setOnClickListener(null)
            existingBinding.detailsDialogButton.setOnClickListener(null)
            existingBinding.closeButton.setOnClickListener(null)
            binding = null
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
