/*
 * Handles the user returned after a status change. When there is a user and a live binding, the
 * status icon is recolored with getStatusColor and the status text set from getStatusDescription.
 * A null user shows the text "Failed to update status", and a torn-down view with a valid user
 * changes nothing.
 */
package com.lannetec.app.fragments.users;

import android.widget.ImageView;
import android.widget.TextView;

import com.lannetec.app.MainActivity;
import com.lannetec.app.NativeAndroidLayerApplication;

import s6.Function1;

import t6.Lambda;

import Y4.ActivityProvider;
import Z5.AnalyticsTracker;
import f6.Unit;
import u5.User;

final class UserProfileFragment$onChangeStatus$call$1 extends Lambda implements Function1
{
    public final UserProfileFragment fragment;

    public UserProfileFragment$onChangeStatus$call$1(final UserProfileFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        final User user = (User)o;
        if (user != null) {
            final NativeAndroidLayerApplication instance = NativeAndroidLayerApplication.instance;
            final MainActivity mainActivity = ActivityProvider.getInstance().getMainActivity();
            if (this.fragment.binding != null) {
                ((ImageView)this.fragment.binding.statusIcon).setColorFilter(user.getStatusColor(mainActivity));
                ((TextView)this.fragment.binding.statusText).setText(user.getStatusDescription(mainActivity));
            }
        }
        else {
            AnalyticsTracker.showText(0, "Failed to update status");
        }
        return Unit.INSTANCE;
    }
}
