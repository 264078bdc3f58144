/*
 * Binds the notifications list heading: a LinearLayout root with one text view. All the inflate
 * overloads reach the three-argument form, which inflates detached and attaches only on request.
 * bind fails with a NullPointerException naming the text id if that child is absent.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/**
 * View binding of layout/fragment_notifications_list_title.xml (written by hand).
 */
public final class FragmentNotificationsListTitleBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView textView;

    public FragmentNotificationsListTitleBinding(LinearLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentNotificationsListTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent gives layout params only; the heading is returned unattached.
     */
    public static FragmentNotificationsListTitleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentNotificationsListTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.fragment_notifications_list_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNotificationsListTitleBinding bind(View root) {
        // Only the root's descendants are searched, not the root itself.
        TextView textView = ViewBindings.findChildViewById(root, R.id.notifications_title_text);
        if (textView == null) throw missing(root, R.id.notifications_title_text);
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new FragmentNotificationsListTitleBinding((LinearLayout) root, textView);
    }

    /**
     * getResourceName turns the int id into its resource name for the message.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
