/*
 * Binds the title and RecyclerView inside an already inflated LinearLayout. bind does no inflation
 * or attachment, so the caller owns where the view is placed.
 */
package app.databinding;

import com.lannetec.app.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    public RecyclerPanelBinding(LinearLayout linearLayout, TextView titleText, RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static RecyclerPanelBinding bind(View rootView) {
        TextView titleText = rootView.findViewById(R.id.panel_title);
        RecyclerView recyclerView = rootView.findViewById(R.id.panel_recycler);
        // When both views are missing, the title's ID is reported. For example, title found and
        // recycler null gives panel_recycler.
        int id = titleText == null ? R.id.panel_title : R.id.panel_recycler;
        if (titleText == null || recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The passed view itself must be a LinearLayout, otherwise the cast throws
        // ClassCastException.
        return new RecyclerPanelBinding((LinearLayout) rootView, titleText, recyclerView);
    }
}
