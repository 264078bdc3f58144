package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps a LinearLayout root, a title and a RecyclerView. The rootView parameter is stored as
 * rootLayout, which getRoot() returns.
 */
public final class ListFragmentBinding implements ViewBinding {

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
    public final View getRoot() {
        return rootLayout;
    }

    /** Inflates layout list_fragment (the subscription options sheet: title and option list). */
    public static ListFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.lannetec.app.R.layout.list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ListFragmentBinding((LinearLayout) root, root.findViewById(com.lannetec.app.R.id.list_fragment_title), root.findViewById(com.lannetec.app.R.id.list_fragment_list));
    }
}
