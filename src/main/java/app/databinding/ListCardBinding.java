package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps all three views it receives: the ConstraintLayout root, a LinearLayout and a RecyclerView.
 * getRoot() hands back the root.
 */
public final class ListCardBinding implements ViewBinding {

    public final LinearLayout contentLayout;

    public final RecyclerView recyclerList;

    public final ConstraintLayout rootLayout;

    public ListCardBinding(ConstraintLayout rootView,
            LinearLayout contentLayout, RecyclerView recyclerList) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.recyclerList = recyclerList;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
