/*
 * Wraps the inflated mutual-friends profile layout and hands its refresh container, tab strip and
 * list to callers as final fields. Either inflate overload reads the layout and forwards the root
 * to bind. bind looks up each child by id in a fixed order and fails fast with a
 * NullPointerException naming the first id it cannot find. A binding object is built only once all
 * three children are found, so its fields are never null.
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

/** Views of R.layout.fragment_user_profile_mutual_friends, looked up by id as a generated view binding does. */
public final class FragmentUserProfileMutualFriendsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final RecyclerView list;

    public FragmentUserProfileMutualFriendsBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull TabLayout tabLayout, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileMutualFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileMutualFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToParent to false lets the inflater build layout
        // params from the parent without adding the view. The view is added by hand below only
        // when asked, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_user_profile_mutual_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileMutualFriendsBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names exactly the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.fragment_user_profile_mutual_friends_refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_mutual_friends_tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_mutual_friends_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FragmentUserProfileMutualFriendsBinding((LinearLayout) rootView, refreshLayout, tabLayout, list);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
