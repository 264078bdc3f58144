/*
 * Binds the three text views of the favorites layout to a LinearLayout root: inflate creates the
 * view tree, optionally attaches it, and hands it to bind, which finds each child by id and passes
 * them to the constructor. The constructor is public and stores its arguments as given, so views
 * may also be supplied without bind. bind fails fast with the resource name of the first missing
 * view instead of returning a partial binding.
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

/** Views of R.layout.fragment_user_favorite, looked up by id as a generated view binding does. */
public final class FragmentUserFavoriteBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView favoriteGroup1;
    @NonNull
    public final TextView favoriteGroup2;
    @NonNull
    public final TextView favoriteGroup3;

    public FragmentUserFavoriteBinding(@NonNull LinearLayout rootView, @NonNull TextView favoriteGroup1, @NonNull TextView favoriteGroup2, @NonNull TextView favoriteGroup3) {
        this.rootView = rootView;
        this.favoriteGroup1 = favoriteGroup1;
        this.favoriteGroup2 = favoriteGroup2;
        this.favoriteGroup3 = favoriteGroup3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attach, so the root's layout_ attributes from the XML are
     * not turned into layout params.
     */
    @NonNull
    public static FragmentUserFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the result is the layout root; the manual addView
        // that follows needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_user_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserFavoriteBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so when a break leaves this block it still holds
        // the id that was not found; e.g. if group2 is missing, id is the group2 id and group3 is
        // never searched.
        missingId: {
            id = R.id.fragment_user_favorite_favorite_group1;
            TextView favoriteGroup1 = ViewBindings.findChildViewById(rootView, id);
            if (favoriteGroup1 == null) {
                break missingId;
            }
            id = R.id.fragment_user_favorite_favorite_group2;
            TextView favoriteGroup2 = ViewBindings.findChildViewById(rootView, id);
            if (favoriteGroup2 == null) {
                break missingId;
            }
            id = R.id.fragment_user_favorite_favorite_group3;
            TextView favoriteGroup3 = ViewBindings.findChildViewById(rootView, id);
            if (favoriteGroup3 == null) {
                break missingId;
            }
            return new FragmentUserFavoriteBinding((LinearLayout) rootView, favoriteGroup1, favoriteGroup2, favoriteGroup3);
        }
        // getResourceName turns the int id into its full resource name for the message, so the
        // exception names the view rather than a number.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
