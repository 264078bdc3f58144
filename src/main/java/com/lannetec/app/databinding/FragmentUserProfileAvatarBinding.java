/*
 * Gives typed access to the avatar section layout: the static inflate pair creates the view tree
 * from R.layout.fragment_user_profile_avatar and delegates to bind, which collects seven child
 * views by id under a LinearLayout root. The found views and the root go to the constructor, which
 * only assigns fields, so a binding returned by bind has every field set.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_avatar, looked up by id as a generated view binding does. */
public final class FragmentUserProfileAvatarBinding implements ViewBinding {
    /**
     * rootView is the inflated root passed to bind; rootLayout is a separate descendant found by
     * its own id, not the root itself.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final ImageView imageView;

    public FragmentUserProfileAvatarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar, @NonNull TextView secondTextView, @NonNull TextView firstTextView, @NonNull TextView thirdTextView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.secondTextView = secondTextView;
        this.firstTextView = firstTextView;
        this.thirdTextView = thirdTextView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params here; attachment happens in the next
        // step so that inflate returns the layout root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_user_profile_avatar, parent, false);
        // attachToParent true with a null parent fails on addView, so callers that attach must
        // pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileAvatarBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a single exit for any missing view: each failed lookup breaks
        // out with id still set to that view's id, skipping the remaining searches; if all seven
        // succeed the return inside the block is reached and the throw is never run.
        missingId: {
            id = R.id.fragment_user_profile_avatar_root_layout;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_avatar_content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_avatar_progress_bar;
            // Lookup order matches the constructor's parameter order, not the numbering in the
            // field names: the second text view is searched before the first.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_avatar_second_text_view;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_avatar_first_text_view;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_avatar_third_text_view;
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_avatar_image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            return new FragmentUserProfileAvatarBinding((LinearLayout) rootView, rootLayout, contentLayout, progressBar, secondTextView, firstTextView, thirdTextView, imageView);
        }
        // e.g. a layout without the progress bar reaches here with id equal to the progress bar
        // id, and the message ends with that id's full resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
