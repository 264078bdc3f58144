/*
 * Wraps an inflated colour picker layout so callers get its palette, slider, swatch, text fields
 * and buttons as typed fields instead of repeated lookups. inflate builds the view tree from
 * fragment_color_picker without attaching it, adds it to the parent only on request, and hands the
 * root to bind. bind casts the root to FrameLayout, and the private constructor then fills each
 * field by id. Fields are resolved once, at construction, so they refer to the views present at
 * that moment.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

/**
 * The colour picker (layout fragment_color_picker): background, the HSV palette with its brightness slider, the preview swatch, the hex and red/green/blue fields, and the save and delete buttons.
 */
public final class FragmentColorPickerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ColorPickerView colorPickerView;

    @NonNull
    public final BrightnessSlideBar brightnessSlideBar;

    @NonNull
    public final ImageView cursorImage;

    @NonNull
    public final EditText hexEditText;

    @NonNull
    public final EditText redEditText;

    @NonNull
    public final EditText greenEditText;

    @NonNull
    public final EditText blueEditText;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button resetButton;

    /**
     * Each view is looked up under rootView with findViewById and stored as returned, with no null
     * check, so an absent id yields a null field rather than an exception.
     */
    private FragmentColorPickerBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.imageView = rootView.findViewById(R.id.color_picker_background);
        this.colorPickerView = rootView.findViewById(R.id.color_picker_palette);
        this.brightnessSlideBar = rootView.findViewById(R.id.color_picker_brightness);
        this.cursorImage = rootView.findViewById(R.id.color_picker_swatch);
        // The fragment keeps the hex text in blueEditText, red in hexEditText and blue in redEditText.
        this.hexEditText = rootView.findViewById(R.id.color_picker_red);
        this.redEditText = rootView.findViewById(R.id.color_picker_blue);
        // greenEditText is the one text field whose name matches its id.
        this.greenEditText = rootView.findViewById(R.id.color_picker_green);
        this.blueEditText = rootView.findViewById(R.id.color_picker_hex);
        this.confirmButton = rootView.findViewById(R.id.color_picker_save);
        this.resetButton = rootView.findViewById(R.id.color_picker_delete);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no layout params come from a parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params. The addView
        // below does any attaching, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_color_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentColorPickerBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if rootView is not a FrameLayout, so only a root of
        // that type can be bound.
        return new FragmentColorPickerBinding((FrameLayout) rootView);
    }
}
