/*
 * Binds the file picker sheet layout so the title, the requirements text and the browse button are
 * typed fields. inflate creates fragment_file_picker detached, adds it to parent only when asked,
 * and passes the root to bind. bind casts the root to LinearLayout, and the constructor looks each
 * view up once by id.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * The file picker sheet (layout fragment_file_picker): title, the file requirements and the browse button.
 */
public final class FragmentFilePickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView requirements;

    @NonNull
    public final Button chooseButton;

    private FragmentFilePickerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.file_picker_title);
        this.requirements = rootView.findViewById(R.id.file_picker_requirements);
        // chooseButton is bound to the browse id. Like the other lookups here, it is null rather
        // than an exception if that id is absent.
        this.chooseButton = rootView.findViewById(R.id.file_picker_browse);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only informs layout params. Attaching happens through
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_file_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilePickerBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout.
        return new FragmentFilePickerBinding((LinearLayout) rootView);
    }
}
