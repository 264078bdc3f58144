/*
 * Exports one group event as an ICS file when tapped. After logging, it requires non-empty event
 * and group ids; otherwise it only logs an error. With both present, it records an analytics event
 * carrying the event id and category and builds the events API call for the ICS body. It wraps the
 * shared ExportIcsResponseHandler in a SwitchingResultCallback and enqueues the call through an
 * IcsExportCallback that holds both ids. It then dismisses the options sheet at once, so the
 * response arrives after the sheet has closed.
 */
package com.lannetec.app.ui.sections.events;

import android.view.View;

import kotlin.collections.MapsKt;

import okhttp3.ResponseBody;

import retrofit2.Call;

import analytics.AmplitudeWrapper;

import app.api.ApiClients;
import app.events.IcsExportCallback;
import app.events.SwitchingResultCallback;
import app.files.Logger;

import kotlin.Pair;

public final class ExportIcsClickListener implements View.OnClickListener {
    public final EventOptionsFragment fragment;
    public final String eventId;
    public final String groupId;
    /**
     * Used only as an analytics property; no null or empty check is made on it.
     */
    public final String category;

    public ExportIcsClickListener(EventOptionsFragment eventOptionsFragment, String eventId, String groupId, String category) {
        this.fragment = eventOptionsFragment;
        this.eventId = eventId;
        this.groupId = groupId;
        this.category = category;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventOptionsFragment fragment = this.fragment;
        StringBuilder builder = new StringBuilder("exportIcs(eventId=");
        String eventId = this.eventId;
        String message = builder.append(eventId).append(")").toString();
        String tag = fragment.getLogTag();
        Logger.info(tag, message);
        if (eventId != null && eventId.length() != 0) {
            String groupId = this.groupId;
            if (groupId != null && groupId.length() != 0) {
                Pair[] properties = new Pair[2];
                AmplitudeWrapper.EventProperty eventIdProperty = AmplitudeWrapper.EventProperty.EVENTID;
                properties[0] = new Pair<>(eventIdProperty, eventId);
                AmplitudeWrapper.EventProperty categoryProperty = AmplitudeWrapper.EventProperty.EVENTCATEGORY;
                properties[1] = new Pair<>(categoryProperty, category);
                // mapOf turns the two pairs into a property map keyed by the EventProperty
                // constants, sent along with the tracked event.
                AmplitudeWrapper.INSTANCE.trackEvent(73, MapsKt.mapOf(properties));
                ExportIcsResponseHandler callback = ExportIcsResponseHandler.INSTANCE;
                Call<ResponseBody> groupCalendarEntryAsICS = ApiClients.eventsApi.getGroupCalendarEntryAsICS(groupId, eventId);
                // ExportIcsResponseHandler is one shared instance, so the per-tap event and group
                // ids travel in the IcsExportCallback rather than in the handler.
                SwitchingResultCallback resultCallback = new SwitchingResultCallback(0, callback);
                if (eventId.length() == 0 || groupId.length() == 0) {
                    if (groupId.length() == 0) {
                        Logger.info("EventManager", "Exporting ICS for current user");
                    } else {
                        Logger.info("EventManager", "Exporting ICS for group: ".concat(groupId));
                    }
                } else {
                    Logger.info("EventManager", "Exporting ICS for event: ".concat(eventId));
                }
                groupCalendarEntryAsICS.enqueue(new IcsExportCallback(eventId, groupId, resultCallback));
                // Retrofit's enqueue returns at once and runs the callback later, so dismissal
                // does not wait for the download.
                fragment.dismiss();
                return;
            }
        }
        Logger.error(tag, "exportIcs: eventId or groupId is null or empty");
    }
}
