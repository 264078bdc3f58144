/*
 * Binds the friends_list_location_list layout: a ConstraintLayout root holding an empty-state
 * TextView, a RecyclerView and a SwipeRefreshLayout. inflate creates the layout and passes its
 * root to bind, which finds the three children by id in that order and throws a
 * NullPointerException naming the first that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.friends_list_location_list, looked up by id as a generated view binding does. */
public final class FriendsListLocationListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Takes emptyView before rootView, unlike the field order; bind passes the arguments in this
     * same order.
     */
    public FriendsListLocationListBinding(@NonNull TextView emptyView, @NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FriendsListLocationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FriendsListLocationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation keeps the returned view the list's own root, and parent
        // only supplies layout params; if attachToParent is true, the root is added to parent by
        // hand below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.friends_list_location_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FriendsListLocationListBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out here, with id still holding the id that failed.
        missingId: {
            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            // Built only when all three children exist; rootView must be a ConstraintLayout or the
            // cast throws.
            return new FriendsListLocationListBinding(emptyView, (ConstraintLayout) rootView, recyclerView, swipeRefresh);
        }
        // For example, if recycler_view is absent, id is R.id.recycler_view at this point and the
        // message ends in id/recycler_view.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
