package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Has no inflate, so views come from the caller. The constructor takes titleText first and
 * recyclerView second, opposite to the field order.
 */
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
        LinearLayout linearLayout = this.rootView;
        return linearLayout;
    }
}
