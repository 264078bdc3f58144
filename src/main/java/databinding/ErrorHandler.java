/*
 * Binds the friends user list layout: a ConstraintLayout root holding a count, a title, a recycler
 * inside a swipe refresh, an empty-state text and sort controls. inflate creates the layout
 * detached, adds it to the parent when asked, then hands it to bind. bind looks up the seven
 * children by id, stops at the first id that is not found and throws with that id's resource name.
 * So an ErrorHandler is only constructed when every child was found. The root is exposed both as a
 * public field and through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_friends_list_user_list, looked up by id as a generated view binding does. */
public final class ErrorHandler implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView userCountText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final LinearLayout btnSort;
    @NonNull
    public final ConstraintLayout sortContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The public constructor takes the views as given; only bind checks them against the layout.
     */
    public ErrorHandler(@NonNull ConstraintLayout rootView, @NonNull TextView userCountText, @NonNull RecyclerView recyclerView, @NonNull TextView emptyText, @NonNull LinearLayout btnSort, @NonNull ConstraintLayout sortContainer, @NonNull TextView titleText, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.userCountText = userCountText;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.btnSort = btnSort;
        this.sortContainer = sortContainer;
        this.titleText = titleText;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorHandler inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorHandler inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the layout's own root, which bind needs; adding it to the
        // parent afterwards still honours attachToParent.
        View root = inflater.inflate(R.layout.fragment_friends_list_user_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorHandler bind(@NonNull View rootView) {
        // id is set before each lookup, so the exception names the lookup that failed.
        int id;
        missingId: {
            id = R.id.user_count_text;
            // findChildViewById searches the views under the root, not the root itself, and
            // returns null when nothing matches. The declared type of each variable must match the
            // view found, or the assignment throws ClassCastException.
            TextView userCountText = ViewBindings.findChildViewById(rootView, id);
            if (userCountText == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tv_empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.btn_sort;
            LinearLayout btnSort = ViewBindings.findChildViewById(rootView, id);
            if (btnSort == null) {
                break missingId;
            }
            id = R.id.sort_count;
            ConstraintLayout sortContainer = ViewBindings.findChildViewById(rootView, id);
            if (sortContainer == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            // Reached only after all seven lookups succeed; the root cast expects a
            // ConstraintLayout.
            return new ErrorHandler((ConstraintLayout) rootView, userCountText, recyclerView, emptyText, btnSort, sortContainer, titleText, swipeRefresh);
        }
        // getResourceName gives the package-qualified name, in the package:id/btn_sort form when
        // the sort button is missing.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
