/*
 * Ties the views of the user_profile_screen layout to typed fields: a FrameLayout root plus eleven
 * children. Among the children are three ImageView layers, a SwipeRefreshLayout, a
 * NestedScrollView, a circular avatar with its ProgressBar, and a divider. inflate creates the
 * tree and passes its root to bind. bind finds each child by id in a fixed order and builds the
 * binding only when every one of them exists. The first absent id ends the search with a
 * NullPointerException carrying that id's resource name.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

/** Views of R.layout.user_profile_screen, looked up by id as a generated view binding does. */
public final class UserProfileScreenBinding implements ViewBinding {
    /**
     * The binding's root, returned by getRoot. It is the view that bind was given, cast to
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout root;
    /**
     * Holds the ImageView with id profile_background_layer. The layout's root is kept in root.
     */
    @NonNull
    public final ImageView rootLayout;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * Typed as a plain View and filled from profile_avatar_container, so any view type under that
     * id satisfies bind.
     */
    @NonNull
    public final View thirdImageView;
    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView iconFrameView;
    @NonNull
    public final ImageButton imageButton;
    @NonNull
    public final View divider;

    public UserProfileScreenBinding(@NonNull FrameLayout root, @NonNull ImageView rootLayout, @NonNull ImageView secondImageView, @NonNull ImageView imageView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView, @NonNull View thirdImageView, @NonNull CircleImageView avatarView, @NonNull ProgressBar progressBar, @NonNull ImageView iconFrameView, @NonNull ImageButton imageButton, @NonNull View divider) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.secondImageView = secondImageView;
        this.imageView = imageView;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.thirdImageView = thirdImageView;
        this.avatarView = avatarView;
        this.progressBar = progressBar;
        this.iconFrameView = iconFrameView;
        this.imageButton = imageButton;
        this.divider = divider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static UserProfileScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProfileScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. addView below attaches the root when
        // attachToParent is true, and in that case the parent must be non-null.
        View root = inflater.inflate(R.layout.user_profile_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserProfileScreenBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup so that a break reports the missing view.
        // findChildViewById is generic, so a view of another type under one of these ids fails
        // with a ClassCastException at its assignment rather than with the missing-view error.
        missingId: {
            id = R.id.profile_background_layer;
            ImageView rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.profile_midground_layer;
            ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }
            id = R.id.profile_foreground_layer;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.profile_refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.profile_scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.profile_avatar_container;
            View thirdImageView = ViewBindings.findChildViewById(rootView, id);
            if (thirdImageView == null) {
                break missingId;
            }
            id = R.id.profile_avatar;
            CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.profile_avatar_progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.profile_icon_frame;
            ImageView iconFrameView = ViewBindings.findChildViewById(rootView, id);
            if (iconFrameView == null) {
                break missingId;
            }
            id = R.id.profile_discard_button;
            // imageButton holds the view with id profile_discard_button.
            ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The layout's root must be a FrameLayout. Any other root type throws
            // ClassCastException here, even when every child was found.
            return new UserProfileScreenBinding((FrameLayout) rootView, rootLayout, secondImageView, imageView, refreshLayout, scrollView, thirdImageView, avatarView, progressBar, iconFrameView, imageButton, divider);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
