/*
 * Binds the avatar_loading layout. Both inflate overloads build the view tree and pass it to bind.
 * bind finds a CircleImageView and a ProgressBar under the ConstraintLayout root and stores the
 * root and both views in final fields. If either child is missing, bind throws instead of
 * returning a binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs an avatar image with a progress bar under a ConstraintLayout root (layout
 * avatar_loading: the profile-icon customization preview).
 */
public final class AvatarLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ProgressBar progressBar;

    public AvatarLoadingBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull CircleImageView avatarImage,
        @NonNull ProgressBar progressBar
    ) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is never
        // attached; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvatarLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent without adding the view, so attaching is done by hand just below and only
        // when asked.
        View root = inflater.inflate(R.layout.avatar_loading, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvatarLoadingBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so the exception below names the first
        // view found missing; the image is checked before the progress bar.
        int id = R.id.avatar_loading_image;
        CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage != null) {
            id = R.id.avatar_loading_progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                // The cast throws ClassCastException if the root view is not a ConstraintLayout.
                return new AvatarLoadingBinding((ConstraintLayout) rootView, avatarImage, progressBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
