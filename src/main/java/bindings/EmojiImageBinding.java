/*
 * Wraps the emoji_image layout's root frame and its two image views, found by id, in one object.
 * The one-argument inflate passes a null parent and false, so the view is never attached there.
 * With attachToParent true, the parent must be non-null, because addView is called on it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.emoji_image, looked up by id as a generated view binding does. */
public final class EmojiImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageView imageButton;
    @NonNull
    public final ImageView imageView;

    public EmojiImageBinding(@NonNull FrameLayout root, @NonNull ImageView imageButton, @NonNull ImageView imageView) {
        this.root = root;
        this.imageButton = imageButton;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmojiImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmojiImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.emoji_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmojiImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in order, emoji_image first. The first null breaks out with id still
            // set, so the exception names exactly the view that was missing.
            id = R.id.emoji_image;
            ImageView imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }
            id = R.id.badge_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            // The root is cast to FrameLayout, so a layout whose root is another view type fails
            // here with a ClassCastException instead.
            return new EmojiImageBinding((FrameLayout) rootView, imageButton, imageView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
