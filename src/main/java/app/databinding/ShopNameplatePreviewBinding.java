/*
 * Holds the views of one inflated shop_nameplate_preview tree as fields, so callers can style the
 * nameplate preview without repeated lookups. Each inflate overload ends in bind. bind casts the
 * root to FrameLayout and hands it to the private constructor, which resolves every child once by
 * id. After that the binding only returns what it already found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * The nameplate preview of a shop product (layout shop_nameplate_preview): a name card whose nameplate background, image and loader show the effect; the card's action row and trailing view are hidden in the preview.
 */
public final class ShopNameplatePreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView nameplateBackground;

    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final ImageView nameplateImage;

    @NonNull
    public final ProgressBar nameplateLoader;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final ImageView trailingView;

    /**
     * Each child is looked up once here with findViewById, which searches the root and all its
     * descendants at any depth and returns the first match. The ids must therefore be unique
     * within this tree for each field to get the intended view.
     */
    private ShopNameplatePreviewBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.nameplateBackground = rootView.findViewById(R.id.preview_nameplate_background);
        this.contentView = rootView.findViewById(R.id.preview_nameplate_content);
        this.nameplateImage = rootView.findViewById(R.id.preview_nameplate_image);
        this.nameplateLoader = rootView.findViewById(R.id.preview_nameplate_loader);
        this.actionRow = rootView.findViewById(R.id.preview_nameplate_actions);
        this.trailingView = rootView.findViewById(R.id.preview_nameplate_trailing);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopNameplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopNameplatePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed as false to the inflater, so the parent only supplies
        // layout params. The view is then added explicitly below. When attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.shop_nameplate_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopNameplatePreviewBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException unless the view is a FrameLayout. Only a root of this
        // layout, or another FrameLayout with the same ids, can be bound.
        return new ShopNameplatePreviewBinding((FrameLayout) rootView);
    }

    /** Inflated with parent's layout params; the caller adds the root itself. */
    @NonNull
    public static ShopNameplatePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Behaves like the three-argument overload with attachToParent false, skipping the attach
        // branch.
        return bind(inflater.inflate(R.layout.shop_nameplate_preview, parent, false));
    }
}
