/*
 * Binds the badge list layout: a LinearLayout root with a RecyclerView, a SwipeRefreshLayout, a
 * text view and an image button. inflate turns the layout resource into views and passes the root
 * to bind, which finds the four children by id and constructs the binding with the root cast to
 * LinearLayout. Fields are final, so they describe the tree at bind time only.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_badges_list, looked up by id as a generated view binding does. */
public final class FragmentUserProfileBadgesListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ImageButton imageButton;

    /**
     * Public so a binding can be built from views already at hand; bind is the path that checks
     * each view exists first.
     */
    public FragmentUserProfileBadgesListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView textView, @NonNull ImageButton imageButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.textView = textView;
        this.imageButton = imageButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileBadgesListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileBadgesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false makes parent generate the root's layout params from the
        // XML, while the returned view stays the layout root.
        View root = inflater.inflate(R.layout.fragment_user_profile_badges_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileBadgesListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go list, refresh layout, text view, image button; since the first miss ends the
        // search, that order decides which id is reported when several are absent.
        missingId: {
            id = R.id.fragment_user_profile_badges_list_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_badges_list_refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_badges_list_text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_badges_list_image_button;
            ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }
            return new FragmentUserProfileBadgesListBinding((LinearLayout) rootView, recyclerView, refreshLayout, textView, imageButton);
        }
        // The message carries the full resource name of the missing id rather than its integer
        // value.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
