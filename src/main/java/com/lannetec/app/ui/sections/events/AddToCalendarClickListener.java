/*
 * On tap, logs and asks EventManager to add the fragment's current event to its group calendar
 * (last argument true), with an EventFragment.AddToCalendarCallback bound to the fragment handling
 * the result.
 */
package com.lannetec.app.ui.sections.events;

import android.view.View;

import app.events.EventManager;
import app.files.Logger;

public final class AddToCalendarClickListener implements View.OnClickListener {
    public final EventFragment fragment;

    public AddToCalendarClickListener(EventFragment eventFragment) {
        this.fragment = eventFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventFragment fragment = this.fragment;
        Logger.info(fragment.logTag, "Add to calendar tapped");
        String groupId = fragment.groupId;
        // The ids are read from the fragment at tap time; a null id turns the tap into a log line
        // only, while empty strings are still sent.
        if (groupId != null) {
            String eventId = fragment.eventId;
            if (eventId != null) {
                EventFragment.AddToCalendarCallback callback = new EventFragment.AddToCalendarCallback(fragment);
                EventManager.INSTANCE.setGroupCalendarEntry(callback, groupId, eventId, true);
            }
        }
    }
}
