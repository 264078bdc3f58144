/*
 * Inflates or binds world_instances and keeps its action layout, empty-state text, swipe-refresh
 * layout and instance list under a LinearLayout root. bind finds the four kept views, then checks
 * in a fixed order that they and four further ids exist. It throws a NullPointerException named
 * after the first one missing. The four further views must be present but are not stored. The
 * one-argument inflate uses no parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/**
 * View binding of layout/world_instances.xml (written by hand).
 */
public final class WorldInstancesBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ConstraintLayout actionLayout;
    public final TextView emptyText;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView instanceList;

    public WorldInstancesBinding(LinearLayout rootView, ConstraintLayout actionLayout, TextView emptyText, SwipeRefreshLayout swipeRefresh, RecyclerView instanceList) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.emptyText = emptyText;
        this.swipeRefresh = swipeRefresh;
        this.instanceList = instanceList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's layout_ attributes produce no LayoutParams, and nothing is
     * attached.
     */
    public static WorldInstancesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WorldInstancesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.world_instances, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go through ViewBindings.findChildViewById, which searches below root but not root
     * itself. The check order differs from the lookup order. With action_layout present, view_0142
     * is checked before empty_text_0465, so if both are missing the message names view_0142.
     */
    public static WorldInstancesBinding bind(View root) {
        ConstraintLayout actionLayout = ViewBindings.findChildViewById(root, R.id.action_layout);
        TextView emptyText = ViewBindings.findChildViewById(root, R.id.empty_text_0465);
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(root, R.id.refresh_layout);
        RecyclerView instanceList = ViewBindings.findChildViewById(root, R.id.instance_list);
        if (actionLayout == null) throw missing(root, R.id.action_layout);
        // These ids are looked up only for the presence check and the result is dropped, so the
        // binding has no field for them.
        if (ViewBindings.findChildViewById(root, R.id.view_0142) == null) throw missing(root, R.id.view_0142);
        if (ViewBindings.findChildViewById(root, R.id.view_0143) == null) throw missing(root, R.id.view_0143);
        if (ViewBindings.findChildViewById(root, R.id.view_0145) == null) throw missing(root, R.id.view_0145);
        if (ViewBindings.findChildViewById(root, R.id.view_0195) == null) throw missing(root, R.id.view_0195);
        if (emptyText == null) throw missing(root, R.id.empty_text_0465);
        if (swipeRefresh == null) throw missing(root, R.id.refresh_layout);
        if (instanceList == null) throw missing(root, R.id.instance_list);
        return new WorldInstancesBinding((LinearLayout) root, actionLayout, emptyText, swipeRefresh, instanceList);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
