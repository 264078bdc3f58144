/*
 * Binds the profile worlds layout: a subtext line, a recycler view, and a block with a title, a
 * subtitle and a retry button. inflate reads the layout and hands its root to bind. bind resolves
 * six children in the order subtext, recycler, the container with the worlds_empty id, its title,
 * its subtitle and the retry button. The first absent id aborts with a NullPointerException naming
 * it; otherwise all six, plus the cast root, go into the constructor, whose fields are final.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_worlds: the profile's world lists and their empty state. */
public final class FragmentUserProfileWorldsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView subtext;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Bound to the view with id fragment_user_profile_worlds_empty.
     */
    @NonNull
    public final LinearLayout loadingView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final Button retryButton;

    public FragmentUserProfileWorldsBinding(@NonNull LinearLayout rootView, @NonNull TextView subtext, @NonNull RecyclerView recyclerView, @NonNull LinearLayout loadingView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull Button retryButton) {
        this.rootView = rootView;
        this.subtext = subtext;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.title = title;
        this.subtitle = subtitle;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileWorldsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileWorldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root, which bind needs.
        // Attaching afterwards keeps that true even when the caller asks to attach.
        View root = inflater.inflate(R.layout.fragment_user_profile_worlds, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileWorldsBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup so that, when a lookup returns null and the block
        // breaks, the message below reports that one id. Example: if the recycler is absent, id
        // still holds fragment_user_profile_worlds_recycler when the break happens.
        missingId: {
            id = R.id.fragment_user_profile_worlds_subtext;
            TextView subtext = ViewBindings.findChildViewById(rootView, id);
            if (subtext == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_worlds_recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_worlds_empty;
            LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_worlds_empty_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_worlds_empty_subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_worlds_retry;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }
            return new FragmentUserProfileWorldsBinding((LinearLayout) rootView, subtext, recyclerView, loadingView, title, subtitle, retryButton);
        }
        // This local shares its name with the label above; Java keeps labels and variables in
        // separate namespaces, so both are legal. getResourceName turns the int id into its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
