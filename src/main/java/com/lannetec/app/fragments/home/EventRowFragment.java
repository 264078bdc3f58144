/*
 * Shows one home-screen row of calendar events. onCreateView inflates a titled list, attaches an
 * EventListFeedAdapter and requests followed calendar entries. EventsLoadedCallback later fills
 * the adapter and reveals the title when the row's collection has matching events. The binding is
 * kept between onCreateView calls and dropped in F, which also cancels and clears every call held
 * in calls. The title stays hidden until a non-empty filtered result arrives.
 */
package com.lannetec.app.fragments.home;

import Z4.ApiClient;

import a6.CalendarRepository;
import a6.CalendarRequest;
import a6.RequestCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import b4.Logger;

import b6.AppLogger;

import com.lannetec.app.R;

import e7.d_2;

import java.util.ArrayList;
import java.util.Iterator;

import t6.i_2;

import x5.CreditsOptionsBinding;

public final class EventRowFragment extends Fragment {
    public final String rowTitle;
    public final String collectionName;
    public final String logTag = "EventRowFragment";
    /**
     * F cancels every call held here and then empties the list. Elements are read as l7.d_2, and
     * null entries are skipped.
     */
    public final ArrayList calls = new ArrayList();
    /**
     * Non-null from the first full onCreateView until F. EventsLoadedCallback reads it to show or
     * hide the title, so the callback relies on it still being set.
     */
    public CreditsOptionsBinding binding;

    public EventRowFragment(String str, String str2) {
        i_2.e("rowTitle", str);
        i_2.e("collectionName", str2);
        this.rowTitle = str;
        this.collectionName = str2;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        i_2.e("inflater", layoutInflater);
        CreditsOptionsBinding creditsOptionsBinding = this.binding;
        // While a binding survives, the same root is returned without inflating again or sending a
        // second calendar request.
        if (creditsOptionsBinding != null) {
            LinearLayout linearLayout = creditsOptionsBinding.root;
            i_2.d("binding.root", linearLayout);
            return linearLayout;
        }
        View inflate = layoutInflater.inflate(R.layout.credits_options, viewGroup, false);
        int i = R.id.button_cancel;
        RecyclerView recyclerView = (RecyclerView) d_2.f(inflate, R.id.button_cancel);
        // Both views must be found. If either lookup yields null, control falls to the throw at
        // the end, which names the resource ID held in i.
        if (recyclerView != null) {
            i = R.id.button_dev_options;
            TextView text_supporter_only = (TextView) d_2.f(inflate, R.id.button_dev_options);
            if (text_supporter_only != null) {
                this.binding = new CreditsOptionsBinding((LinearLayout) inflate, recyclerView, text_supporter_only);
                EventListFeedAdapter eventListFeedAdapter = new EventListFeedAdapter();
                CreditsOptionsBinding creditsOptionsBinding2 = this.binding;
                i_2.b(creditsOptionsBinding2);
                creditsOptionsBinding2.recyclerView.setAdapter(eventListFeedAdapter);
                CreditsOptionsBinding creditsOptionsBinding3 = this.binding;
                i_2.b(creditsOptionsBinding3);
                creditsOptionsBinding3.recyclerView.setHasFixedSize(true);
                CreditsOptionsBinding creditsOptionsBinding4 = this.binding;
                i_2.b(creditsOptionsBinding4);
                creditsOptionsBinding4.recyclerView.setNestedScrollingEnabled(false);
                CreditsOptionsBinding creditsOptionsBinding5 = this.binding;
                i_2.b(creditsOptionsBinding5);
                creditsOptionsBinding5.title.setText(this.rowTitle);
                CreditsOptionsBinding creditsOptionsBinding6 = this.binding;
                i_2.b(creditsOptionsBinding6);
                // 8 is View.GONE. The row title stays hidden until EventsLoadedCallback finds
                // events for this collection.
                creditsOptionsBinding6.title.setVisibility(8);
                CalendarRepository calendarRepository = CalendarRepository.INSTANCE;
                EventsLoadedCallback eventsLoadedCallback = new EventsLoadedCallback(this, eventListFeedAdapter);
                calendarRepository.getClass();
                // The request carries the callback and the same 100 and 0 that are passed to
                // getFollowedCalendarEntries. The callback receives the response and filters it by
                // collectionName.
                CalendarRequest calendarRequest = new CalendarRequest(100, 0, eventsLoadedCallback, true);
                l7.d_2 followedCall = ApiClient.calendarApi.getFollowedCalendarEntries(100, 0);
                this.calls.add(followedCall);
                followedCall.k(new RequestCallback(1, calendarRequest));
                CreditsOptionsBinding creditsOptionsBinding7 = this.binding;
                i_2.b(creditsOptionsBinding7);
                LinearLayout linearLayout2 = creditsOptionsBinding7.root;
                i_2.d("binding.root", linearLayout2);
                return linearLayout2;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void F() {
        this.F = true;
        Logger logger = AppLogger.logger;
        AppLogger.info(this.logTag, "EventRowFragment():onDestroyView()");
        if (this.binding != null) {
            this.binding = null;
        }
        // Every tracked call is cancelled, then the list is cleared, so a view created later
        // starts with no calls from the old one.
        Iterator it = this.calls.iterator();
        while (it.hasNext()) {
            l7.d_2 call = (l7.d_2) it.next();
            if (call != null) {
                call.cancel();
            }
        }
        this.calls.clear();
    }
}
