/*
 * Gives typed access to the bottom sheet's root and its single inner container, which another view
 * is added into. inflate creates fragment_color_picker_bottom_sheet detached and attaches it
 * itself only on request. bind then casts the root, and the constructor resolves the container by
 * id.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * The colour picker sheet (layout fragment_color_picker_bottom_sheet): the container the colour picker is added to.
 */
public final class FragmentColorPickerBottomSheetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    private FragmentColorPickerBottomSheetBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        // Resolved once here. If the layout lacks the container id, the field is null and no
        // exception is thrown.
        this.frameLayout = rootView.findViewById(R.id.color_picker_sheet_container);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentColorPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentColorPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, using parent only for layout params. When attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_color_picker_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentColorPickerBottomSheetBinding bind(@NonNull View rootView) {
        // The cast requires a FrameLayout root and throws ClassCastException otherwise.
        return new FragmentColorPickerBottomSheetBinding((FrameLayout) rootView);
    }
}
