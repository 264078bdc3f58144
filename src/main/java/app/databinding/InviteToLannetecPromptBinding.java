/*
 * Binds the invite_to_lannetec_prompt layout, exposing an empty-state text, a SwipeRefreshLayout
 * and a RecyclerView. The three views are found by ids beginning group_instances_, and bind
 * requires all three before it returns. Creation always runs from an inflate overload through the
 * three-argument inflate into bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/**
 * View binding of layout/invite_to_lannetec_prompt.xml (written by hand).
 */
public final class InviteToLannetecPromptBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView emptyText;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public InviteToLannetecPromptBinding(LinearLayout rootView, TextView emptyText, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InviteToLannetecPromptBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InviteToLannetecPromptBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static InviteToLannetecPromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the layout only borrows parent's layout params; addView then
        // attaches it, and a null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.invite_to_lannetec_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InviteToLannetecPromptBinding bind(View root) {
        // All three lookups run before any check; when several views are missing, the exception
        // names the first absent one in the order empty text, refresh layout, list.
        TextView emptyText = ViewBindings.findChildViewById(root, R.id.group_instances_empty_text);
        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, R.id.group_instances_refresh);
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.group_instances_list);
        if (emptyText == null) throw missing(root, R.id.group_instances_empty_text);
        if (refreshLayout == null) throw missing(root, R.id.group_instances_refresh);
        if (recyclerView == null) throw missing(root, R.id.group_instances_list);
        // The cast requires the layout root to be a LinearLayout, else ClassCastException even
        // when all three children exist.
        return new InviteToLannetecPromptBinding((LinearLayout) root, emptyText, refreshLayout, recyclerView);
    }

    /**
     * getResourceName gives the id's package:type/name form for the message; the exception is
     * returned, not thrown, so each check in bind throws it itself.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
