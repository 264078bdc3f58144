/*
 * Binds the fragment_user_profile_banner layout, a LinearLayout root whose ten required views are
 * a toolbar layout, five image views, a progress bar, a text view, a content layout and a divider.
 * Both inflate overloads reach bind through the three-argument one. bind finds all ten views in a
 * fixed order and passes them to the public constructor, or throws naming the first one that is
 * missing. A binding returned by bind therefore never holds a null view.
 */
package app.databinding;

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

/** Views of R.layout.fragment_user_profile_banner, looked up by id as a generated view binding does. */
public final class FragmentUserProfileBannerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout toolbarLayout;
    @NonNull
    public final ImageView imageButton;
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView thirdImageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final View divider;

    /**
     * Stores the given views with no lookup or check. bind supplies only views it has already
     * found to be non-null.
     */
    public FragmentUserProfileBannerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbarLayout, @NonNull ImageView imageButton, @NonNull ImageView firstImageView, @NonNull ImageView imageView, @NonNull ImageView secondImageView, @NonNull ProgressBar progressBar, @NonNull ImageView thirdImageView, @NonNull TextView textView, @NonNull LinearLayout contentLayout, @NonNull View divider) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.imageButton = imageButton;
        this.firstImageView = firstImageView;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.progressBar = progressBar;
        this.thirdImageView = thirdImageView;
        this.textView = textView;
        this.contentLayout = contentLayout;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent no layout params are generated, so the root's layout attributes are
        // ignored until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params. Attaching is done by hand next, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_user_profile_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileBannerBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so when control leaves the block early it still holds the
        // id of the view that was not found.
        int id;
        // Every break jumps past the return to the throw below, so a single missing view is enough
        // to stop the bind.
        missingId: {
            id = R.id.fragment_user_profile_banner_toolbar_layout;
            // findChildViewById looks through the root's children and their subtrees but never
            // checks the root itself.
            LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_banner_image_button;
            ImageView imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_banner_first_image_view;
            ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
            if (firstImageView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_banner_image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_banner_second_image_view;
            ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_banner_progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_banner_third_image_view;
            ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
            if (thirdImageView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_banner_text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_banner_content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_banner_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // Reached only if all ten lookups succeed. The cast needs the root to be a
            // LinearLayout, otherwise ClassCastException is thrown.
            return new FragmentUserProfileBannerBinding((LinearLayout) rootView, toolbarLayout, imageButton, firstImageView, imageView, secondImageView, progressBar, thirdImageView, textView, contentLayout, divider);
        }
        // For example, if the progress bar is missing, five lookups succeed and id holds
        // R.id.fragment_user_profile_banner_progress_bar. The message then ends with
        // id/fragment_user_profile_banner_progress_bar, and the four views after it are not looked
        // up.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
