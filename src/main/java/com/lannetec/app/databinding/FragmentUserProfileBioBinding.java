/*
 * Binds the profile bio layout, whose LinearLayout root holds six text views, two nested
 * LinearLayouts and a separator typed as plain View. inflate creates the tree and passes its root
 * to bind, which searches for all nine children by id in a fixed order and hands them, with the
 * cast root, to the constructor. If any one is absent no binding is made; a NullPointerException
 * names the first missing resource instead.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_bio, looked up by id as a generated view binding does. */
public final class FragmentUserProfileBioBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView subtitleView;
    /**
     * chipsLayout and tagsLayout are containers found by id; bind only fetches them and adds no
     * children.
     */
    @NonNull
    public final LinearLayout chipsLayout;
    @NonNull
    public final LinearLayout tagsLayout;
    /**
     * Declared as View, so any view class with this id satisfies bind.
     */
    @NonNull
    public final View separator;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView titleView;

    /**
     * Parameter order follows bind's lookup order, subtitle first and title last.
     */
    public FragmentUserProfileBioBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitleView, @NonNull LinearLayout chipsLayout, @NonNull LinearLayout tagsLayout, @NonNull View separator, @NonNull TextView captionView, @NonNull TextView footerView, @NonNull TextView countView, @NonNull TextView dateView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.subtitleView = subtitleView;
        this.chipsLayout = chipsLayout;
        this.tagsLayout = tagsLayout;
        this.separator = separator;
        this.captionView = captionView;
        this.footerView = footerView;
        this.countView = countView;
        this.dateView = dateView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileBioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileBioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so inflate returns its own root; attaching afterwards
        // with addView needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_user_profile_bio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileBioBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first stores its id, so a break from anywhere in the block carries the id
        // of the view that was not found; e.g. missing count and date views give the count view's
        // id, because the count lookup runs first and ends the search.
        missingId: {
            id = R.id.fragment_user_profile_bio_subtitle_view;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_bio_chips_layout;
            LinearLayout chipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (chipsLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_bio_tags_layout;
            LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_bio_separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_bio_caption_view;
            TextView captionView = ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_bio_footer_view;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_bio_count_view;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_bio_date_view;
            TextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_bio_title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // The cast runs only after all nine lookups succeed, so a root that is not a
            // LinearLayout fails with ClassCastException, not the missing-view message.
            return new FragmentUserProfileBioBinding((LinearLayout) rootView, subtitleView, chipsLayout, tagsLayout, separator, captionView, footerView, countView, dateView, titleView);
        }
        // Only a break reaches this line; the id is turned into its resource name for a readable
        // message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
