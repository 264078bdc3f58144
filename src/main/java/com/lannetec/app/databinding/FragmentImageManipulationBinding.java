/*
 * Binds the crop dialog layout, exposing the CropImageView and its close, rotate and save buttons.
 * The static inflate path inflates fragment_image_manipulation detached, optionally attaches it,
 * and calls bind. bind casts the root to LinearLayout, and the private constructor resolves the
 * four children by id.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.canhub.cropper.CropImageView;
import com.lannetec.app.R;

/**
 * The crop and rotate dialog (layout fragment_image_manipulation): the crop view and the close, rotate and save buttons.
 */
public final class FragmentImageManipulationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CropImageView cropView;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final Button rotateButton;

    @NonNull
    public final Button saveButton;

    private FragmentImageManipulationBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById is generic, so the cast to CropImageView happens on assignment. If the view
        // under this id is of another class, that cast fails with ClassCastException; if the id is
        // missing, the field is null.
        this.cropView = rootView.findViewById(R.id.image_crop_view);
        this.closeButton = rootView.findViewById(R.id.image_crop_close);
        this.rotateButton = rootView.findViewById(R.id.image_crop_rotate);
        this.saveButton = rootView.findViewById(R.id.image_crop_save);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImageManipulationBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, nothing is attached and no layout params come from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImageManipulationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then attaches through addView only on request, which requires a
        // non-null parent in that case.
        View root = inflater.inflate(R.layout.fragment_image_manipulation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImageManipulationBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if rootView is not a LinearLayout.
        return new FragmentImageManipulationBinding((LinearLayout) rootView);
    }
}
