/*
 * Shows a list of InstanceCreationRole entries as checkboxes. a() gives the row count from the
 * roles list. i inflates a row and wraps its views in a binding held by the nested holder. h
 * copies the role at a position into that row: subtitle, display name, and checked or locked
 * state. Checkbox changes go to a RoleCheckedListener built with the role and this adapter.
 */
package com.lannetec.app.fragments.users;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import b6.AppLogger;

import e7.d_2;

import i0.A_2;
import i0.W_2;

import a4.StringFormatter;

import n5.InstanceCreationRole;

import t6.i_2;

import V5.RoleCheckedListener;

import x5.InstanceCreationRoleBinding;

import java.util.ArrayList;

public final class InstanceCreationRoleAdapter extends A_2 {

    public final String logTag = "InstanceCreationRoleAdapter";

    /**
     * Kept by reference, not copied, so a() and h both see any later changes the caller makes to
     * this list.
     */
    public final ArrayList roles;

    public InstanceCreationRoleAdapter(ArrayList<InstanceCreationRole> roles) {
        i_2.e("roles", roles);
        this.roles = roles;
    }

    @Override
    public final int a() {
        return roles.size();
    }

    @Override
    public final void h(W_2 recyclerViewHolder, int i) {
        final InstanceCreationRoleViewHolder instanceCreationRoleViewHolder = (InstanceCreationRoleViewHolder) recyclerViewHolder;
        AppLogger.log(logTag, StringFormatter.format(i, "UserProfileGroupsListAdapter():onBindViewHolder(position=", ")"));
        Object item = roles.get(i);
        i_2.d("roles[position]", item);
        final InstanceCreationRole role = (InstanceCreationRole) item;
        InstanceCreationRoleBinding binding = instanceCreationRoleViewHolder.binding;
        // Detach the listener so rebinding the checked state does not report a change
        binding.checkBox.setOnCheckedChangeListener(null);
        // Label and icon share one visibility: a null subtitle hides both (GONE, 8) and a non-null
        // one shows both (VISIBLE, 0). An empty subtitle still counts as present.
        if (role.getSubtitle() != null) {
            binding.label.setText(role.getSubtitle());
            binding.label.setVisibility(0);
            binding.icon.setVisibility(0);
        } else {
            binding.label.setVisibility(8);
            binding.icon.setVisibility(8);
        }
        String name = role.getName();
        // Falls back to the username when no name is set. If both are null, the checkbox text is
        // set to null.
        if (name == null) {
            name = role.getUsername();
        }
        AppCompatCheckBox checkBox = binding.checkBox;
        checkBox.setText(name);
        // A locked role is always drawn checked and disabled. For example, locked=true with
        // checked=false still gives a checked box that cannot be toggled.
        checkBox.setEnabled(!role.isLocked());
        checkBox.setChecked(role.isChecked() || role.isLocked());
        // Attached only after the checked state is set, so restoring state above never reaches a
        // listener. A fresh listener on each bind ties the row to its current role.
        checkBox.setOnCheckedChangeListener(new RoleCheckedListener(role, this));
    }

    @Override
    public final W_2 i(ViewGroup parent, int viewType) {
        i_2.e("parent", parent);
        AppLogger.log(logTag, "UserProfileGroupsListAdapter():onCreateViewHolder()");
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558509, parent, false);
        // Resolve each required child view; id holds the one reported when missing
        int id = 2131362387;
        AppCompatCheckBox findRequiredView = (AppCompatCheckBox) d_2.f(view, 2131362387);
        if (findRequiredView != null) {
            id = 2131362388;
            ImageView findRequiredView2 = (ImageView) d_2.f(view, 2131362388);
            if (findRequiredView2 != null) {
                id = 2131362389;
                TextView findRequiredView3 = (TextView) d_2.f(view, 2131362389);
                if (findRequiredView3 != null) {
                    // The inflated root is cast to LinearLayout, so the layout's root must be that
                    // type.
                    InstanceCreationRoleBinding binding = new InstanceCreationRoleBinding((LinearLayout) view, findRequiredView, findRequiredView2, findRequiredView3);
                    return new InstanceCreationRoleViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public final class InstanceCreationRoleViewHolder extends W_2 {

        public static final int viewType = 0;

        public final InstanceCreationRoleBinding binding;

        public InstanceCreationRoleViewHolder(InstanceCreationRoleBinding binding) {
            super(binding.root);
            i_2.e("binding", binding);
            this.binding = binding;
        }
    }
}
