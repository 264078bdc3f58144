/*
 * Ties the LinearLayout root of event_join_group to a circular group icon, a join button and a
 * group name text. bind finds the three children by id in that order. It throws a
 * NullPointerException naming the first one that is absent.
 */
package com.lannetec.app.ui.sections.events;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of the join-the-group prompt shown before following a group's event (event_join_group.xml).
 */
public final class EventJoinGroupBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CircleImageView groupIcon;
    public final AppCompatButton joinButton;
    public final TextView groupName;

    /**
     * No argument is checked here. bind passes only views it has already found.
     */
    public EventJoinGroupBinding(LinearLayout rootView, CircleImageView groupIcon, AppCompatButton joinButton, TextView groupName) {
        this.rootView = rootView;
        this.groupIcon = groupIcon;
        this.joinButton = joinButton;
        this.groupName = groupName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A true attachToParent requires a non-null parent, since addView is called on it.
     */
    public static EventJoinGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.event_join_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EventJoinGroupBinding bind(View rootView) {
        int id = R.id.group_icon;
        missingId: {
            CircleImageView groupIcon = rootView.findViewById(id);
            if (groupIcon == null) {
                break missingId;
            }
            id = R.id.join_button_0328;
            AppCompatButton joinButton = rootView.findViewById(id);
            if (joinButton == null) {
                break missingId;
            }
            // groupName is filled from the view with id boop_fragment_emoji_picker_container. That
            // view must be a TextView or a subclass, or the assignment throws ClassCastException.
            id = R.id.boop_fragment_emoji_picker_container;
            TextView groupName = rootView.findViewById(id);
            if (groupName == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout.
            return new EventJoinGroupBinding((LinearLayout) rootView, groupIcon, joinButton, groupName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
