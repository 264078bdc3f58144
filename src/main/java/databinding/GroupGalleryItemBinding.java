/*
 * Wraps the views of one group_gallery_item entry: a LinearLayout root with a name label, a
 * placeholder image, the main image and a progress bar. inflate builds the view tree and passes
 * its root to bind. bind resolves the four children by id and returns a binding whose public
 * fields give direct access to them. If any child is absent, it ends in NullPointerException
 * instead.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/**
 * View binding of layout/group_gallery_item.xml (written by hand).
 */
public final class GroupGalleryItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView galleryName;
    public final ImageView placeholder;
    public final ImageView image;
    public final ProgressBar progressBar;

    /**
     * Arguments are positional and two of them are ImageView, so swapping placeholder and image
     * would compile but bind the wrong views.
     */
    public GroupGalleryItemBinding(LinearLayout rootView, ImageView placeholder, ImageView image, TextView galleryName, ProgressBar progressBar) {
        this.rootView = rootView;
        this.galleryName = galleryName;
        this.placeholder = placeholder;
        this.image = image;
        this.progressBar = progressBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static GroupGalleryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GroupGalleryItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * When attachToParent is true, parent must be non-null; the root is added only after
     * inflation, so bind always receives the item's own root.
     */
    public static GroupGalleryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_gallery_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup runs before the checks, which go in the order gallery_name, placeholder, image,
     * progress_bar. The first null in that order is the id named in the exception.
     */
    public static GroupGalleryItemBinding bind(View root) {
        TextView galleryName = ViewBindings.findChildViewById(root, R.id.gallery_name);
        ImageView placeholder = ViewBindings.findChildViewById(root, R.id.placeholder);
        ImageView image = ViewBindings.findChildViewById(root, R.id.image);
        ProgressBar progressBar = ViewBindings.findChildViewById(root, R.id.progress_bar);
        if (galleryName == null) throw missing(root, R.id.gallery_name);
        if (placeholder == null) throw missing(root, R.id.placeholder);
        if (image == null) throw missing(root, R.id.image);
        if (progressBar == null) throw missing(root, R.id.progress_bar);
        return new GroupGalleryItemBinding((LinearLayout) root, placeholder, image, galleryName, progressBar);
    }

    /**
     * Returns the exception rather than throwing it, so call sites read throw missing(...).
     * getResourceName turns the int id into the readable package:type/name form for the message.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
