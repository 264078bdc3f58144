/*
 * Wraps the view tree of a layout whose LinearLayout root holds one required RecyclerView. Both
 * inflate overloads build the tree and pass its root to bind. bind finds the list by id and
 * returns a holder of final fields, or throws a NullPointerException naming the missing id.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_language_select, looked up by id as a generated view binding does. */
public final class FragmentUserProfileLanguageSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView contentList;

    public FragmentUserProfileLanguageSelectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView contentList) {
        this.rootView = rootView;
        this.contentList = contentList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileLanguageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation; the root is added to parent only
        // when attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_user_profile_language_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileLanguageSelectBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the throw below with id still set to the list's id.
        missingId: {
            id = R.id.fragment_user_profile_language_select_list;
            // The view under this id must be a RecyclerView or a subclass, or the assignment
            // throws ClassCastException.
            RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
            if (contentList == null) {
                break missingId;
            }
            // The cast requires the root to be a LinearLayout.
            return new FragmentUserProfileLanguageSelectBinding((LinearLayout) rootView, contentList);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
