package app.databinding;


import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannetec.app.ui.customViews.CustomSwipeRefreshLayout;

/**
 * Views of the home feed (feed.xml): the list of feed rows, the back-to-top button and the
 * pull-to-refresh layout around the list. HomeFeedFragment looks the views up itself.
 */
public final class FeedBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final AppCompatButton button;
    public final CustomSwipeRefreshLayout swipeRefresh;

    public FeedBinding(ConstraintLayout rootView, RecyclerView recyclerView, AppCompatButton button, CustomSwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.button = button;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
