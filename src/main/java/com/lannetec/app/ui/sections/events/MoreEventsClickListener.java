/*
 * Logs a tap on the more-events button. If the fragment has a non-empty group id and the entry has
 * a non-empty category, it asks EventManager to fetch that group's calendar entries, with a
 * MoreEventsCallback that carries the category. Otherwise, nothing is fetched and a long toast
 * shows a string-resource message.
 */
package com.lannetec.app.ui.sections.events;

import android.widget.Toast;
import android.view.View;

import app.events.EventManager;
import app.files.Logger;
import app.files.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.api.data.events.CalendarEntry;
import com.lannetec.app.core.NativeAndroidLayerApplication;

public final class MoreEventsClickListener implements View.OnClickListener {
    public final EventFragment fragment;
    public final CalendarEntry entry;

    public MoreEventsClickListener(EventFragment eventFragment, CalendarEntry calendarEntry) {
        this.fragment = eventFragment;
        this.entry = calendarEntry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventFragment fragment = this.fragment;
        // The category comes from the entry captured at construction, while the group id is read
        // from the fragment at tap time.
        String category = this.entry.getCategory();
        Logger.info(fragment.logTag, "More events tapped");
        String groupId = fragment.groupId;
        if (groupId != null && groupId.length() != 0 && category != null && category.length() != 0) {
            String currentGroupId = fragment.groupId;
            Intrinsics.checkNotNull(currentGroupId);
            EventFragment.MoreEventsCallback callback = new EventFragment.MoreEventsCallback(fragment, category);
            // The first argument, 0, is passed to fetchGroupCalendarEntries as is; the category is
            // applied only through the callback.
            EventManager.INSTANCE.fetchGroupCalendarEntries(0, callback, currentGroupId);
            return;
        }
        // No group or category to look up: tell the user something went wrong
        String message = NativeAndroidLayerApplication.Companion.getInstance().getString(2131951933);
        ToastUtils.show(Toast.LENGTH_LONG, message);
    }
}
