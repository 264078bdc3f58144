/*
 * Binds the mutuals screen: a back button above a TabLayout and a ViewPager2. bind checks the
 * three children in order and throws a NullPointerException naming the first missing id, so a
 * binding obtained through bind or inflate has all three. Nothing here links the tabs to the
 * pager.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.lannetec.app.R;

/** Views of R.layout.fragment_mutuals, looked up by id as a generated view binding does. */
public final class FragmentMutualsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Public and unchecked: only bind guarantees that the arguments are non-null.
     */
    public FragmentMutualsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMutualsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMutualsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. A true attachToParent needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.fragment_mutuals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMutualsBinding bind(@NonNull View rootView) {
        // Tracks which id is being tried so the error after the block names the exact missing
        // view. For example, it holds fragment_mutuals_tab_layout when only the tab layout is
        // absent.
        int id;
        // break missingId skips straight to the shared error path below the block.
        missingId: {
            id = R.id.fragment_mutuals_back_button;
            // Searches only the root's children, so a match on the root's own id does not count.
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.fragment_mutuals_tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.fragment_mutuals_view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // Reached only when all three views were found. The cast needs a LinearLayout root.
            return new FragmentMutualsBinding((LinearLayout) rootView, backButton, tabLayout, viewPager);
        }
        // getResourceName converts the int id into the readable resource name used in the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
