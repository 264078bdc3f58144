/*
 * Wraps the view tree of a layout whose LinearLayout root holds one required LinearLayout child.
 * Both inflate overloads build the tree and pass its root to bind. bind finds that child by id and
 * returns a holder of final fields, or throws naming the missing id.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_error, looked up by id as a generated view binding does. */
public final class FragmentUserProfileErrorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout frameLayout;

    public FragmentUserProfileErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout frameLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation; the root is added to parent below
        // only when attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_user_profile_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileErrorBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this labeled block to the throw, with id still set to the id
        // that was not found.
        missingId: {
            id = R.id.fragment_user_profile_error_frame_layout;
            LinearLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            // The cast needs a LinearLayout root; another root type throws ClassCastException even
            // though the child lookup succeeded.
            return new FragmentUserProfileErrorBinding((LinearLayout) rootView, frameLayout);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
