/*
 * Binds the group list page: an empty-state text, a swipe-refresh layout and the RecyclerView of
 * groups. bind checks the three ids in order and throws for the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * Views of the group search results page (fragment_group_list.xml).
 */
public final class FragmentGroupListBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView emptyText;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView groupList;

    public FragmentGroupListBinding(ConstraintLayout rootView, TextView emptyText, SwipeRefreshLayout swipeRefresh, RecyclerView groupList) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.swipeRefresh = swipeRefresh;
        this.groupList = groupList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and attaches by hand, so attachToParent true needs a non-null parent.
     */
    public static FragmentGroupListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGroupListBinding bind(View rootView) {
        // id tracks the id last tried. If the swipe-refresh layout is missing, the break leaves id
        // at R.id.group_list_swipe_refresh, the list lookup is skipped, and that name goes into
        // the message.
        int id = R.id.group_list_empty_text;
        missingId: {
            // findViewById also tests the root view itself, not only its descendants.
            TextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.group_list_swipe_refresh;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.group_list;
            RecyclerView groupList = rootView.findViewById(id);
            if (groupList == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentGroupListBinding((ConstraintLayout) rootView, emptyText, swipeRefresh, groupList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
