/*
 * Shows an options sheet for one event, with a calendar add/remove button, an export button, three
 * more option buttons and a close button. onCreateView inflates the layout once and reads the
 * event and group IDs, the category and the isAdded, isLive and isUpcoming flags from the
 * arguments. It then sets the calendar label and visibility and gives each button a listener that
 * carries those values. onDestroyView detaches every listener and drops the binding. The listener
 * field is read by the calendar callback, which refreshes the host after a successful change.
 */
package com.lannetec.app.fragments.events;

import Z5.AnalyticsTracker;
import Z5.BaseFragment2;

import Y4.ActivityProvider;

import F5.OptionClickListener;

import E5.ClickListener;

import l4.EventOptionsBinding;

import e7.ViewFinder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import b6.AppLogger;

import t6.DefaultConstructorMarker;
import t6.Intrinsics;

public final class EventOptionsFragment
extends BaseFragment2 {
	/**
	 * Same value as View.VISIBLE; used to show the calendar button.
	 */
	public static final int VISIBLE = 0;
	public final String TAG = "WorldOptionsFragment";
	/**
	 * Non-null only between onCreateView and onDestroyView; each use re-reads it and checks it.
	 */
	public EventOptionsBinding binding;
	/**
	 * Refreshed after a successful calendar change; the callback casts it to EventFragment, so
	 * whatever is assigned here must be one.
	 */
	public EventOptionsListener listener;

	static {
		new Companion(null);
	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		Intrinsics.checkNotNullParameter("inflater", layoutInflater);
		AppLogger.debug(this.TAG, "WorldOptionsFragment():onCreateView()");
		EventOptionsBinding eventOptionsBinding = this.binding;
		// A second call while the binding exists returns the same root without reading the
		// arguments again.
		if (eventOptionsBinding != null) {
			LinearLayout root = (LinearLayout) eventOptionsBinding.root;
			Intrinsics.checkNotNullExpressionValue("binding.root", root);
			return root;
		}
		View view = layoutInflater.inflate(2131558475, viewGroup, false);
		// missingId is updated just before each lookup, so when a lookup returns null it still
		// holds that view's ID for the exception below.
		int missingId = 2131361953;
		TextView closeButton = (TextView) ViewFinder.find(view, 2131361953);
		if (closeButton != null) {
			missingId = 2131362168;
			TextView calendarButton = (TextView) ViewFinder.find(view, 2131362168);
			if (calendarButton != null) {
				missingId = 2131362169;
				TextView exportButton = (TextView) ViewFinder.find(view, 2131362169);
				if (exportButton != null) {
					missingId = 2131362170;
					TextView firstOptionButton = (TextView) ViewFinder.find(view, 2131362170);
					if (firstOptionButton != null) {
						missingId = 2131362171;
						TextView thirdOptionButton = (TextView) ViewFinder.find(view, 2131362171);
						if (thirdOptionButton != null) {
							missingId = 2131362172;
							TextView secondOptionButton = (TextView) ViewFinder.find(view, 2131362172);
							if (secondOptionButton != null) {
								// The order of the constructor arguments decides which view each
								// binding field refers to.
								this.binding = new EventOptionsBinding((LinearLayout) view, closeButton, calendarButton, exportButton, firstOptionButton, thirdOptionButton, secondOptionButton, 8);
								Bundle args = this.arguments;
								String groupId = args != null ? args.getString("groupId") : null;
								args = this.arguments;
								String eventId = args != null ? args.getString("eventId") : null;
								args = this.arguments;
								String eventCategory = args != null ? args.getString("eventCategory") : null;
								args = this.arguments;
								if (args != null) {
									args.getString("eventName");
								}
								args = this.arguments;
								// Booleans default to false, so with no arguments the calendar
								// button gets the not-added label and is hidden; null IDs and
								// category are passed to the listeners as they are.
								boolean isAdded = args != null ? args.getBoolean("isAdded") : false;
								args = this.arguments;
								boolean isLive = args != null ? args.getBoolean("isLive") : false;
								args = this.arguments;
								boolean isUpcoming = args != null ? args.getBoolean("isUpcoming") : false;
								// Strings come from the current activity supplied by
								// ActivityProvider, not from the fragment's own context.
								Context context = ActivityProvider.getInstance().getActivity();
								eventOptionsBinding = this.binding;
								Intrinsics.checkNotNull(eventOptionsBinding);
								// isAdded picks which of two labels the calendar button shows.
								String calendarText = context.getString(isAdded ? 2131951830 : 2131951826);
								((TextView) eventOptionsBinding.calendarButton).setText(calendarText);
								eventOptionsBinding = this.binding;
								Intrinsics.checkNotNull(eventOptionsBinding);
								// The calendar option is only offered for live or upcoming events
								int visibility = !isLive && !isUpcoming ? 8 : VISIBLE;
								((TextView) eventOptionsBinding.calendarButton).setVisibility(visibility);
								// For the visibility above, isLive false and isUpcoming true gives
								// 0 and shows the button, while both false gives 8, which is
								// View.GONE.
								eventOptionsBinding = this.binding;
								Intrinsics.checkNotNull(eventOptionsBinding);
								((TextView) eventOptionsBinding.firstOptionButton).setVisibility(8);
								// firstOptionButton is set to View.GONE on every path.
								eventOptionsBinding = this.binding;
								Intrinsics.checkNotNull(eventOptionsBinding);
								// The calendar listener gets isAdded along with the IDs and
								// category, the same values the calendar callback uses for its
								// analytics report.
								AddCalendarClickListener addCalendarClickListener = new AddCalendarClickListener(this, eventId, groupId, isAdded, eventCategory);
								((TextView) eventOptionsBinding.calendarButton).setOnClickListener(addCalendarClickListener);
								eventOptionsBinding = this.binding;
								Intrinsics.checkNotNull(eventOptionsBinding);
								// The option buttons share one listener class, and the last
								// argument selects the action: 0 for the first button, 1 for the
								// second and 2 for the third.
								OptionClickListener optionClickListener = new OptionClickListener(this, eventId, groupId, eventCategory, 0);
								((TextView) eventOptionsBinding.firstOptionButton).setOnClickListener(optionClickListener);
								eventOptionsBinding = this.binding;
								Intrinsics.checkNotNull(eventOptionsBinding);
								((TextView) eventOptionsBinding.secondOptionButton).setOnClickListener(new OptionClickListener(this, eventId, groupId, eventCategory, 1));
								eventOptionsBinding = this.binding;
								Intrinsics.checkNotNull(eventOptionsBinding);
								((TextView) eventOptionsBinding.exportButton).setOnClickListener(new ExportClickListener(this, eventId, groupId, eventCategory));
								eventOptionsBinding = this.binding;
								Intrinsics.checkNotNull(eventOptionsBinding);
								((TextView) eventOptionsBinding.thirdOptionButton).setOnClickListener(new OptionClickListener(this, eventId, groupId, eventCategory, 2));
								// The close button uses the shared ClickListener with mode 2 and
								// this fragment.
								eventOptionsBinding = this.binding;
								Intrinsics.checkNotNull(eventOptionsBinding);
								((TextView) eventOptionsBinding.closeButton).setOnClickListener(new ClickListener(2, this));
								// The screen view is logged once per fresh inflation, not when an
								// existing root is reused.
								AnalyticsTracker.trackScreen("event_options");
								eventOptionsBinding = this.binding;
								Intrinsics.checkNotNull(eventOptionsBinding);
								LinearLayout root = (LinearLayout) eventOptionsBinding.root;
								Intrinsics.checkNotNullExpressionValue("binding.root", root);
								return root;
							}
						}
					}
				}
			}
		}
		// Turns the remembered ID into its resource name for the exception message.
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		AppLogger.debug(this.TAG, "WorldOptionsFragment():onDestroyView()");
		// Every button's listener is cleared so that none keeps a reference to this fragment, and
		// then the binding is nulled so the next onCreateView inflates anew.
		EventOptionsBinding eventOptionsBinding = this.binding;
		if (eventOptionsBinding != null) {
			((TextView) eventOptionsBinding.calendarButton).setOnClickListener(null);
			eventOptionsBinding = this.binding;
			Intrinsics.checkNotNull(eventOptionsBinding);
			((TextView) eventOptionsBinding.firstOptionButton).setOnClickListener(null);
			eventOptionsBinding = this.binding;
			Intrinsics.checkNotNull(eventOptionsBinding);
			((TextView) eventOptionsBinding.secondOptionButton).setOnClickListener(null);
			eventOptionsBinding = this.binding;
			Intrinsics.checkNotNull(eventOptionsBinding);
			((TextView) eventOptionsBinding.exportButton).setOnClickListener(null);
			eventOptionsBinding = this.binding;
			Intrinsics.checkNotNull(eventOptionsBinding);
			((TextView) eventOptionsBinding.thirdOptionButton).setOnClickListener(null);
			eventOptionsBinding = this.binding;
			Intrinsics.checkNotNull(eventOptionsBinding);
			((TextView) eventOptionsBinding.closeButton).setOnClickListener(null);
			this.binding = null;
		}
	}

	/**
	 * Has no members; the static block only creates an instance of it.
	 */
	public static final class Companion {
		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		private Companion() {
		}
	}
}
