/*
 * Binds the status history layout, whose only captured view is its LinearLayout root. inflate
 * builds the layout and passes the root to bind, which does no id lookups at all and simply casts.
 * A root of any other type throws ClassCastException rather than a missing-view
 * NullPointerException.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_status_history, looked up by id as a generated view binding does. */
public final class FragmentUserProfileStatusHistoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public FragmentUserProfileStatusHistoryBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileStatusHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileStatusHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout root, which is what
        // bind must cast.
        View root = inflater.inflate(R.layout.fragment_user_profile_status_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileStatusHistoryBinding bind(@NonNull View rootView) {
        return new FragmentUserProfileStatusHistoryBinding((LinearLayout) rootView);
    }
}
