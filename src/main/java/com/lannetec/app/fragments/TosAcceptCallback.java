/*
 * Handles the result of accepting the terms. A non-null User triggers a reload of the current user
 * through CurrentUserHolder, whose result goes to a TosUpdateCallback for the same fragment. A null
 * result shows a toast with string 2131951986.
 */
package com.lannetec.app.fragments;

import android.content.Context;

import app.auth.CurrentUserHolder;
import app.files.ToastUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.lannetec.app.core.NativeAndroidLayerApplication;

import com.lannetec.app.api.data.users.User;

final class TosAcceptCallback extends Lambda implements Function1 {
    public final TosPrivacyFragment fragment;

    public TosAcceptCallback(TosPrivacyFragment tosPrivacyFragment) {
        super(1);
        this.fragment = tosPrivacyFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        User user = (User) obj;

        if (user != null) {
            CurrentUserHolder.INSTANCE.fetchCurrentUser(new TosUpdateCallback(fragment));
        } else {
            Context context = NativeAndroidLayerApplication.Companion.getInstance();
            ToastUtils.show(0, context.getString(2131951986));
        }

        return Unit.INSTANCE;
    }
}
