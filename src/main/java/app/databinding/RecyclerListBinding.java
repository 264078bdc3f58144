/*
 * Inflates recycler_list and binds its title text and RecyclerView. Instead of a nested chain,
 * inflate looks up both views first and then throws once if either is absent.
 */
package app.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.lannetec.app.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    public RecyclerListBinding(LinearLayout linearLayout, TextView titleText, RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, and attaching happens in the branch below, before the
        // two views are checked.
        View rootView = inflater.inflate(R.layout.recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        TextView titleText = rootView.findViewById(R.id.list_title);
        RecyclerView recyclerView = rootView.findViewById(R.id.list_recycler);
        // Title wins when both are absent. With titleText null, id is list_title; with the title
        // found and recyclerView null, id is list_recycler. When both exist the value goes unused.
        int id = titleText == null ? R.id.list_title : R.id.list_recycler;
        if (titleText == null || recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast requires the layout's root element to be a LinearLayout.
        return new RecyclerListBinding((LinearLayout) rootView, titleText, recyclerView);
    }
}
