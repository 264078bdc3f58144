/*
 * Handles a tap on the event options sheet's calendar toggle. It logs the request and requires
 * both the event id and the group id to be non-empty. It then asks EventManager to set the group
 * calendar entry to the opposite of isAdded, and a CalendarChangeHandler built with that same
 * target state, the event id, the category and the fragment receives the result. If either id is
 * missing or empty, it only logs an error.
 */
package com.lannetec.app.ui.sections.events;

import android.view.View;

import app.events.EventManager;
import app.files.Logger;

public final class AddOrRemoveCalendarClickListener implements View.OnClickListener {
    public final EventOptionsFragment fragment;
    public final String eventId;
    public final String groupId;
    /**
     * Captured when the listener is built and final, so it is not updated by the toggle this
     * listener sends.
     */
    public final boolean isAdded;
    public final String category;

    public AddOrRemoveCalendarClickListener(EventOptionsFragment eventOptionsFragment, String eventId, String groupId, boolean isAdded, String category) {
        this.fragment = eventOptionsFragment;
        this.eventId = eventId;
        this.groupId = groupId;
        this.isAdded = isAdded;
        this.category = category;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventOptionsFragment fragment = this.fragment;
        StringBuilder builder = new StringBuilder("addOrRemoveFromCalendar(eventId=");
        String eventId = this.eventId;
        StringBuilder prefix = builder.append(eventId).append(", isAdded=");
        boolean isAdded = this.isAdded;
        String message = prefix.append(isAdded).append(")").toString();
        String tag = fragment.getLogTag();
        Logger.info(tag, message);
        if (eventId != null && eventId.length() != 0) {
            String groupId = this.groupId;
            if (groupId != null && groupId.length() != 0) {
                // Toggle: add when not yet added, remove otherwise
                boolean add = !isAdded;
                // Example: isAdded true gives add false, so the entry is removed and the handler
                // is told false.
                CalendarChangeHandler callback = new CalendarChangeHandler(add,
                        eventId, category, fragment);
                EventManager.INSTANCE.setGroupCalendarEntry(callback, groupId, eventId, add);
                return;
            }
        }
        Logger.error(tag, "eventId or groupId is null or empty");
    }
}
