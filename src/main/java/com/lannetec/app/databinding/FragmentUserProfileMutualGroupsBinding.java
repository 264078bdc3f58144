/*
 * Binds the mutual-groups profile layout, giving callers a swipe-refresh container, a tab layout
 * and a recycler view through final fields. inflate turns the layout resource into views and
 * passes the root to bind, which resolves the three children in order and stops at the first
 * absent one. That failure is reported as a NullPointerException carrying the resource name of the
 * id, so a partly filled binding is never returned.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_mutual_groups, looked up by id as a generated view binding does. */
public final class FragmentUserProfileMutualGroupsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentUserProfileMutualGroupsBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabLayout tabLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileMutualGroupsBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent and never attaches, so the root gets no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileMutualGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_profile_mutual_groups, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileMutualGroupsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fragment_user_profile_mutual_groups_swipe_refresh;
            // ViewBindings.findChildViewById searches only the root's descendants, so an id set on
            // the root itself would not be found here.
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_mutual_groups_tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_mutual_groups_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new FragmentUserProfileMutualGroupsBinding((LinearLayout) rootView, swipeRefresh, tabLayout, recyclerView);
        }
        // Resolving the entry name turns the numeric id into a readable resource name for the
        // message; it runs only on the failure path.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
