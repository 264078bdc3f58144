/*
 * Binds a customization_preview root to a colour swatch, an image preview, a loading spinner and a
 * round avatar preview. inflate makes the view, optionally attaches it, then calls bind. bind
 * looks up the four children in turn and throws on the first one that is missing. A binding made
 * directly through the public constructor has none of these checks.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

/** Views of R.layout.customization_preview, looked up by id as a generated view binding does. */
public final class CustomizationPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View colorSwatch;
    @NonNull
    public final ImageView imagePreview;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final CircleImageView avatarPreview;

    /**
     * No checks here. Each argument, even null, goes straight into its public final field.
     */
    public CustomizationPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull View colorSwatch, @NonNull ImageView imagePreview, @NonNull ProgressBar loadingProgress, @NonNull CircleImageView avatarPreview) {
        this.rootView = rootView;
        this.colorSwatch = colorSwatch;
        this.imagePreview = imagePreview;
        this.loadingProgress = loadingProgress;
        this.avatarPreview = avatarPreview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomizationPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomizationPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that parent only supplies layout params. The view is added by the
        // next step only if attachToParent is true, which also requires parent to be non-null.
        View root = inflater.inflate(R.layout.customization_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomizationPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Each break jumps past the return to the throw, with id left on the view that failed.
        // Lookups run in the order swatch, image, loading, avatar.
        missingId: {
            id = R.id.customization_preview_color_swatch;
            // colorSwatch is typed as a plain View, so any kind of view with this id is accepted.
            View colorSwatch = ViewBindings.findChildViewById(rootView, id);
            if (colorSwatch == null) {
                break missingId;
            }
            id = R.id.customization_preview_image;
            ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
            if (imagePreview == null) {
                break missingId;
            }
            id = R.id.customization_preview_loading;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }
            id = R.id.customization_preview_avatar;
            // The result is cast to CircleImageView on assignment. A view of another type with
            // this id throws ClassCastException instead of taking the missing-view path.
            CircleImageView avatarPreview = ViewBindings.findChildViewById(rootView, id);
            if (avatarPreview == null) {
                break missingId;
            }
            // Runs only after all four lookups return a view. The root must be a ConstraintLayout,
            // or the cast throws ClassCastException.
            return new CustomizationPreviewBinding((ConstraintLayout) rootView, colorSwatch, imagePreview, loadingProgress, avatarPreview);
        }
        // Resolves the failed id to its full resource name. For example, a layout without the
        // avatar reports a name ending in id/customization_preview_avatar.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
