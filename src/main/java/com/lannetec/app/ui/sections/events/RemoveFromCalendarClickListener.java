/*
 * Works the same way as the add listener. On tap, it logs and asks EventManager to remove the
 * fragment's current event from the group calendar (last argument false), with a
 * RemoveFromCalendarCallback bound to the fragment.
 */
package com.lannetec.app.ui.sections.events;

import android.view.View;

import app.events.EventManager;
import app.files.Logger;

public final class RemoveFromCalendarClickListener implements View.OnClickListener {
    public final EventFragment fragment;

    public RemoveFromCalendarClickListener(EventFragment eventFragment) {
        this.fragment = eventFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventFragment fragment = this.fragment;
        Logger.info(fragment.logTag, "Remove from calendar tapped");
        String groupId = fragment.groupId;
        // A null group or event id makes the tap a no-op after logging; empty strings are not
        // filtered out here.
        if (groupId != null) {
            String eventId = fragment.eventId;
            if (eventId != null) {
                EventFragment.RemoveFromCalendarCallback callback = new EventFragment.RemoveFromCalendarCallback(fragment);
                EventManager.INSTANCE.setGroupCalendarEntry(callback, groupId, eventId, false);
            }
        }
    }
}
