package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import v2.a_2;

/**
 * Keeps a LinearLayout root, a title and a RecyclerView. The rootView parameter is stored as
 * rootLayout, which b() returns.
 */
public final class ListFragmentBinding implements a_2 {

    public final LinearLayout rootLayout;

    public final TextView titleText;

    public final RecyclerView recyclerList;

    public ListFragmentBinding(LinearLayout rootView, TextView titleText,
                                RecyclerView recyclerList) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.recyclerList = recyclerList;
    }

    @Override
    public final View b() {
        return rootLayout;
    }
}
