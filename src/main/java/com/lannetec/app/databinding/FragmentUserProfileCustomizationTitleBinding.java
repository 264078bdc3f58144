/*
 * Binds a LinearLayout-rooted title layout to its one TextView. inflate creates the root and
 * passes it to bind, and bind throws if the text view is absent.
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

/** Views of R.layout.fragment_user_profile_customization_title, looked up by id as a generated view binding does. */
public final class FragmentUserProfileCustomizationTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView titleText;

    /**
     * Stores both references without checks, so building the binding directly skips the presence
     * check that bind performs.
     */
    public FragmentUserProfileCustomizationTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileCustomizationTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent layout params, leaving attachment to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileCustomizationTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater call never attaches. A true attachToParent needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.fragment_user_profile_customization_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileCustomizationTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.customization_title_text;
            // The search covers only views below the root. A non-TextView under this id throws
            // ClassCastException at the assignment.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            return new FragmentUserProfileCustomizationTitleBinding((LinearLayout) rootView, titleText);
        }
        // If the layout lacks the title text, id still holds the customization_title_text id, and
        // the exception message names that resource.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
