/*
 * Binds fragment_event_tab_list, whose ConstraintLayout root holds the event list, the previous
 * and next week buttons, the empty-list text, the pull-to-refresh layout, the day strip container
 * and three week range texts. inflate inflates the layout, attaches it by hand if asked, and
 * passes it to bind. bind looks up the nine views in a fixed order and builds the binding only
 * when all of them are found. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * Views of a user's or group's events tab: the 7-day strip and the event list (fragment_event_tab_list.xml).
 */
public final class FragmentEventTabListBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView eventList;
    public final ImageView nextWeekButton;
    public final TextView noEventsText;
    public final ImageView previousWeekButton;
    public final SwipeRefreshLayout swipeRefresh;
    public final LinearLayout weekDaysContainer;
    public final TextView weekRangeStart;
    public final TextView weekRangeEnd;
    public final TextView weekRangeMonth;

    /**
     * Stores views that have already been found, with no checks. bind proves that each one is
     * present before calling this constructor.
     */
    public FragmentEventTabListBinding(ConstraintLayout rootView, RecyclerView eventList, ImageView nextWeekButton, TextView noEventsText, ImageView previousWeekButton, SwipeRefreshLayout swipeRefresh, LinearLayout weekDaysContainer, TextView weekRangeStart, TextView weekRangeEnd, TextView weekRangeMonth) {
        this.rootView = rootView;
        this.eventList = eventList;
        this.nextWeekButton = nextWeekButton;
        this.noEventsText = noEventsText;
        this.previousWeekButton = previousWeekButton;
        this.swipeRefresh = swipeRefresh;
        this.weekDaysContainer = weekDaysContainer;
        this.weekRangeStart = weekRangeStart;
        this.weekRangeEnd = weekRangeEnd;
        this.weekRangeMonth = weekRangeMonth;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentEventTabListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params to the inflater. With attachToParent true the
        // root is added manually, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_event_tab_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEventTabListBinding bind(View rootView) {
        // id starts at the first lookup and is updated before each later one, so at any break it
        // names the view that was not found.
        int id = R.id.event_list;
        missingId: {
            // rootView.findViewById checks the root itself first and then searches all of its
            // descendants.
            RecyclerView eventList = rootView.findViewById(id);
            if (eventList == null) {
                break missingId;
            }
            id = R.id.next_week_button;
            ImageView nextWeekButton = rootView.findViewById(id);
            if (nextWeekButton == null) {
                break missingId;
            }
            id = R.id.no_events_text;
            TextView noEventsText = rootView.findViewById(id);
            if (noEventsText == null) {
                break missingId;
            }
            id = R.id.previous_week_button;
            ImageView previousWeekButton = rootView.findViewById(id);
            if (previousWeekButton == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.week_days_container;
            LinearLayout weekDaysContainer = rootView.findViewById(id);
            if (weekDaysContainer == null) {
                break missingId;
            }
            id = R.id.week_range_start;
            TextView weekRangeStart = rootView.findViewById(id);
            if (weekRangeStart == null) {
                break missingId;
            }
            id = R.id.week_range_end;
            TextView weekRangeEnd = rootView.findViewById(id);
            if (weekRangeEnd == null) {
                break missingId;
            }
            id = R.id.week_range_month;
            TextView weekRangeMonth = rootView.findViewById(id);
            if (weekRangeMonth == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeed. The cast needs the root to be a
            // ConstraintLayout.
            return new FragmentEventTabListBinding((ConstraintLayout) rootView, eventList, nextWeekButton, noEventsText, previousWeekButton, swipeRefresh, weekDaysContainer, weekRangeStart, weekRangeEnd, weekRangeMonth);
        }
        // For example, if week_range_end is missing, seven lookups succeed and id holds
        // R.id.week_range_end. The message then ends with id/week_range_end, and week_range_month
        // is never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
