/*
 * Callback that receives the result of adding an event to, or removing it from, the calendar as a
 * Boolean. On success it sends an analytics report with the event ID and category, choosing the
 * report by isAdded, and asks the listener to refresh without the flag. On failure it shows an
 * error message taken from the current activity's resources. It dismisses the options fragment in
 * both cases.
 */
package com.lannetec.app.fragments.events;

import android.content.Context;

import Y4.ActivityProvider;

import Z5.AnalyticsReporter;
import Z5.AnalyticsTracker;
import Z5.EventKey;

import f6.EventParam;
import f6.Unit;

import g6.MapUtils;

import s6.Function1;

import t6.Lambda;

final class EventOptionsFragment$addOrRemoveFromCalendar$1
extends Lambda
implements Function1 {
	public final boolean isAdded;
	public final String eventId;
	public final String eventCategory;
	public final EventOptionsFragment fragment;

	public EventOptionsFragment$addOrRemoveFromCalendar$1(boolean isAdded, String eventId, String eventCategory, EventOptionsFragment eventOptionsFragment) {
		super(1);
		this.isAdded = isAdded;
		this.eventId = eventId;
		this.eventCategory = eventCategory;
		this.fragment = eventOptionsFragment;
	}

	@Override
	public final Object invoke(Object object) {
		boolean success = (Boolean) object;
		EventOptionsFragment fragment = this.fragment;
		if (success) {
			EventKey categoryKey = EventKey.EVENTCATEGORY;
			EventKey idKey = EventKey.EVENTID;
			boolean added = this.isAdded;
			String eventCategory = this.eventCategory;
			String eventId = this.eventId;
			// isAdded true reports code 68 and false reports 69, each with the same two-entry map
			// of event ID and category.
			if (added) {
				AnalyticsReporter.report(68, MapUtils.mapOf(new EventParam(idKey, eventId), new EventParam(categoryKey, eventCategory)), 4);
			} else {
				AnalyticsReporter.report(69, MapUtils.mapOf(new EventParam(idKey, eventId), new EventParam(categoryKey, eventCategory)), 4);
			}
			// The refresh is skipped when no listener is set; when one is set it must be an
			// EventFragment because of the cast.
			EventOptionsListener listener = fragment.listener;
			if (listener != null) {
				((EventFragment) listener).refreshEvent(false);
			}
		} else {
			Context context = ActivityProvider.getInstance().getActivity();
			String message = context.getString(2131951901);
			AnalyticsTracker.showMessage(1, message);
		}
		// Dismissal runs after both success and failure, so the sheet always closes once the
		// result arrives.
		fragment.dismiss();
		return Unit.INSTANCE;
	}
}
