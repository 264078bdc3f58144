/*
 * Receives the signed-in user's record and sets friendActionEnabled from getActionAllowed, keeping
 * true when the user or the flag is null. While the view is live, the friend action button is then
 * shown.
 */
package com.lannetec.app.fragments.users;

import android.view.View;
import android.widget.ImageButton;

import s6.Function1;

import t6.Lambda;

import f6.Unit;
import u5.User;

final class UserProfileFragment$onLoadUser$1 extends Lambda implements Function1
{
    public final UserProfileFragment fragment;

    public UserProfileFragment$onLoadUser$1(final UserProfileFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        final User user = (User)o;
        Boolean enabled = true;
        if (user != null) {
            final Boolean allowed = user.getActionAllowed();
            if (allowed != null) {
                enabled = allowed;
            }
        }
        this.fragment.friendActionEnabled = enabled;
        if (this.fragment.binding != null) {
            ((ImageButton)this.fragment.binding.friendActionButton).setVisibility(View.VISIBLE);
            ((ImageButton)this.fragment.binding.friendActionButton).setAlpha(this.fragment.friendActionEnabled ? 1.0f : 0.5f);
        }
        return Unit.INSTANCE;
    }
}
