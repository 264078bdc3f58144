/*
 * Inflates the image_crop layout around a CropImageView and binds its close, rotate and save
 * controls to fields. inflate optionally attaches the root to a parent, then looks up each
 * required child in order. It constructs the binding only when every lookup succeeds, and
 * otherwise throws a NullPointerException naming the first absent ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.canhub.cropper.CropImageView;

public final class ImageCropBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageButton closeButton;
    public final CropImageView cropView;
    /**
     * Holds the ImageButton found under the ID rotate_image.
     */
    public final ImageButton rotateButton;
    public final AppCompatButton saveButton;

    public ImageCropBinding(ConstraintLayout cropRoot, ImageButton closeButton, CropImageView cropView, ImageButton rotateButton, AppCompatButton saveButton) {
        this.rootView = cropRoot;
        this.closeButton = closeButton;
        this.cropView = cropView;
        this.rotateButton = rotateButton;
        this.saveButton = saveButton;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static ImageCropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent produce the root's layout
        // params, while attaching is left to the step below.
        View root = inflater.inflate(R.layout.image_crop, parent, false);
        if (attachToParent) {
            // The root is added before any lookup, so it stays inside parent even if a later
            // lookup throws.
            parent.addView(root);
        }
        // id is set before each lookup so the exception names the one that failed. For example,
        // close_button and crop_view found but rotate_image absent gives rotate_image.
        int id = R.id.close_button;
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.close_button);
        if (closeButton != null) {
            id = R.id.crop_view;
            CropImageView cropView = (CropImageView) ViewBindings.findChildViewById(root, R.id.crop_view);
            if (cropView != null) {
                id = R.id.rotate_image;
                ImageButton rotateButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.rotate_image);
                if (rotateButton != null) {
                    id = R.id.save_button;
                    AppCompatButton saveButton = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.save_button);
                    if (saveButton != null) {
                        id = R.id.toolbar_subtitle;
                        TextView toolbarSubtitle = (TextView) ViewBindings.findChildViewById(root, R.id.toolbar_subtitle);
                        if (toolbarSubtitle != null) {
                            // The cast requires the layout's root element to be a
                            // ConstraintLayout, otherwise it throws ClassCastException.
                            return new ImageCropBinding((ConstraintLayout) root, closeButton, cropView, rotateButton, saveButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
