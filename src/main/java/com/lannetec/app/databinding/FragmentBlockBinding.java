/*
 * Inflates or wraps the fragment_block layout and stores six of its views in final fields. Every
 * path ends in the private constructor, which finds each view itself, so bind does nothing but
 * cast. A binding can only come from bind or inflate.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * The block sheet (layout fragment_block): the user's or group's picture with its spinner, the title, the explanation, the block button and the block-and-report button.
 */
public final class FragmentBlockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView subtitleText;

    /**
     * Views are found with findViewById, which also checks the root itself and returns null for an
     * absent id. No lookup is checked here, so a missing view first fails where its field is used.
     */
    private FragmentBlockBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.avatarImage = rootView.findViewById(R.id.block_avatar);
        this.progressBar = rootView.findViewById(R.id.block_avatar_progress);
        this.titleText = rootView.findViewById(R.id.block_title);
        this.footerText = rootView.findViewById(R.id.block_explanation);
        this.actionButton = rootView.findViewById(R.id.block_button);
        this.subtitleText = rootView.findViewById(R.id.block_and_report);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBlockBinding inflate(@NonNull LayoutInflater inflater) {
        // Makes a detached view with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false builds layout params for it without attaching; the add below
        // runs only on request. attachToParent true with a null parent throws NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.fragment_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBlockBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException here, before any lookup
        // runs.
        return new FragmentBlockBinding((LinearLayout) rootView);
    }
}
