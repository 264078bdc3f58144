package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs an avatar image with a progress bar under a ConstraintLayout root. There is no factory
 * here, so the caller supplies all three views.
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
}
