/*
 * Binds the event options layout, a LinearLayout root holding six TextViews. inflate creates the
 * layout detached, adds it to the parent only when asked, then passes the root to bind. bind looks
 * up each child by id in a fixed order and stops at the first one that is absent. The binding is
 * constructed only when every lookup succeeds, so a caller never gets one with a null button
 * field.
 */
package com.lannetec.app.ui.sections.events;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * Views of the event options sheet (event_options.xml).
 */
public final class EventOptionsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView closeButton;
    public final TextView calendarButton;
    public final TextView exportIcsButton;
    public final TextView detailsButton;
    public final TextView detailsDialogButton;
    public final TextView shareButton;

    /**
     * Public so a binding can be built from views already in hand; only bind checks the views
     * against the layout.
     */
    public EventOptionsBinding(LinearLayout rootView, TextView closeButton, TextView calendarButton, TextView exportIcsButton, TextView detailsButton, TextView detailsDialogButton, TextView shareButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.calendarButton = calendarButton;
        this.exportIcsButton = exportIcsButton;
        this.detailsButton = detailsButton;
        this.detailsDialogButton = detailsDialogButton;
        this.shareButton = shareButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EventOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which is what bind needs; the root is then added to the parent by hand when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.event_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EventOptionsBinding bind(View rootView) {
        // id always holds the id being looked up, so when a lookup breaks out of the block the
        // exception names that exact view, for example the share_button resource when the share
        // button is absent.
        int id = R.id.close_button_00e3;
        missingId: {
            TextView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.calendar_button_01ea;
            TextView calendarButton = rootView.findViewById(id);
            if (calendarButton == null) {
                break missingId;
            }
            id = R.id.export_ics_button;
            TextView exportIcsButton = rootView.findViewById(id);
            if (exportIcsButton == null) {
                break missingId;
            }
            id = R.id.details_button;
            TextView detailsButton = rootView.findViewById(id);
            if (detailsButton == null) {
                break missingId;
            }
            id = R.id.recycler;
            TextView detailsDialogButton = rootView.findViewById(id);
            if (detailsDialogButton == null) {
                break missingId;
            }
            id = R.id.share_button;
            TextView shareButton = rootView.findViewById(id);
            if (shareButton == null) {
                break missingId;
            }
            // Reached only after all six lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new EventOptionsBinding((LinearLayout) rootView, closeButton, calendarButton, exportIcsButton, detailsButton, detailsDialogButton, shareButton);
        }
        // Reached only through a break; getResourceName turns the id that failed into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
