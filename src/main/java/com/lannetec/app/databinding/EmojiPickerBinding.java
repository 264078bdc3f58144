/*
 * Binds an emoji_picker root to two required children: a LinearLayout held in firstChild and a
 * RecyclerView held in secondChild. inflate builds the view detached, attaches it only on request,
 * then goes through bind. bind resolves both ids or throws a NullPointerException naming the first
 * one missing.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.emoji_picker, looked up by id as a generated view binding does. */
public final class EmojiPickerBinding implements ViewBinding {
    /**
     * The same object that getRoot returns, also exposed here as a public field.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LinearLayout firstChild;
    @NonNull
    public final RecyclerView secondChild;

    public EmojiPickerBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout firstChild, @NonNull RecyclerView secondChild) {
        this.root = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmojiPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmojiPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params for that parent without adding
        // it. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.emoji_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmojiPickerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first. If it is absent, the message names layout_emojiCategories even when
            // the RecyclerView is also missing.
            id = R.id.layout_emojiCategories;
            LinearLayout firstChild = ViewBindings.findChildViewById(rootView, id);
            if (firstChild == null) {
                break missingId;
            }
            id = R.id.recyclerView_emojipicker;
            // findChildViewById looks only below the root, so a root that itself carries this id
            // does not count.
            RecyclerView secondChild = ViewBindings.findChildViewById(rootView, id);
            if (secondChild == null) {
                break missingId;
            }
            // Needs the root to be a ConstraintLayout; any other type throws ClassCastException.
            return new EmojiPickerBinding((ConstraintLayout) rootView, firstChild, secondChild);
        }
        // id still holds the failed lookup. getResourceName returns it in package:id/entry form.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
