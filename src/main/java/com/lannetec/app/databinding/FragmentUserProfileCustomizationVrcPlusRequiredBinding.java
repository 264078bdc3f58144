/*
 * Wraps the view tree of a layout whose root is a LinearLayout holding one required caption
 * TextView. Both inflate overloads build the tree and pass its root to bind. bind finds the
 * caption by id and returns a holder of final fields, or throws naming the missing id.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_customization_vrc_plus_required, looked up by id as a generated view binding does. */
public final class FragmentUserProfileCustomizationVrcPlusRequiredBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView captionText;

    public FragmentUserProfileCustomizationVrcPlusRequiredBinding(@NonNull LinearLayout rootView, @NonNull TextView captionText) {
        this.rootView = rootView;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileCustomizationVrcPlusRequiredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileCustomizationVrcPlusRequiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent but is told not to attach, so it can derive the root's layout
        // params from parent; the root is added below only on request, which means attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_user_profile_customization_vrc_plus_required, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileCustomizationVrcPlusRequiredBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block past the return, leaving id set to the
        // id that was not found so the throw below can name it.
        missingId: {
            id = R.id.customization_vrc_plus_caption;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FragmentUserProfileCustomizationVrcPlusRequiredBinding((LinearLayout) rootView, captionText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
