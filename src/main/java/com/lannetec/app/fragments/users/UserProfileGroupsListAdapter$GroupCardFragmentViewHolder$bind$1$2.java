/*
 * Callback passed with a group icon request. Both of its methods hide the row's loading spinner,
 * so the spinner disappears whichever one is invoked. a() reaches the spinner through the holder's
 * binding and b() through the binding captured directly; the adapter passes the same object for
 * both.
 */
package com.lannetec.app.fragments.users;

import V4.f;

import x5.GroupCardFragmentBinding;

public final class UserProfileGroupsListAdapter$GroupCardFragmentViewHolder$bind$1$2 implements f {

    public final GroupCardFragmentBinding binding;

    public final UserProfileGroupsListAdapter.GroupCardFragmentViewHolder holder;

    public UserProfileGroupsListAdapter$GroupCardFragmentViewHolder$bind$1$2(GroupCardFragmentBinding binding, UserProfileGroupsListAdapter.GroupCardFragmentViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public final void a() {
        this.holder.binding.loadingIndicator.setVisibility(8);
    }

    @Override
    public final void b() {
        this.binding.loadingIndicator.setVisibility(8);
    }
}
