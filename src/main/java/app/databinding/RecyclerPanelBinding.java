package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Has no inflate. The caller passes in views it already holds. The constructor takes titleText
 * before recyclerView, the reverse of the field order.
 */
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
        LinearLayout linearLayout = this.rootView;
        return linearLayout;
    }
}
