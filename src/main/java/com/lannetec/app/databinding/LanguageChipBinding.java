/*
 * Binds a chip layout: a FrameLayout root holding an inner LinearLayout and a text view for the
 * language label. inflate builds the views and forwards the root to bind. bind finds the inner
 * layout, then the text, and throws a NullPointerException naming the first missing id.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.language_chip, looked up by id as a generated view binding does. */
public final class LanguageChipBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final LinearLayout chipLayout;
    @NonNull
    public final TextView languageText;

    public LanguageChipBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout chipLayout, @NonNull TextView languageText) {
        this.rootView = rootView;
        this.chipLayout = chipLayout;
        this.languageText = languageText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageChipBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the inflated root are not turned into layout
        // params; the caller must supply them when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.language_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageChipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // chipLayout is a child of the root, so findChildViewById, which searches below the
            // root, can reach it.
            id = R.id.language_chip_layout;
            LinearLayout chipLayout = ViewBindings.findChildViewById(rootView, id);
            if (chipLayout == null) {
                break missingId;
            }
            id = R.id.language_chip_text;
            TextView languageText = ViewBindings.findChildViewById(rootView, id);
            if (languageText == null) {
                break missingId;
            }
            // The cast to FrameLayout throws ClassCastException if the layout's root is of another
            // type.
            return new LanguageChipBinding((FrameLayout) rootView, chipLayout, languageText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
