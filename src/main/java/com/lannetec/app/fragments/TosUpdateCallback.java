/*
 * Handles the reloaded current user after the terms were accepted. On success it runs the
 * fragment's updateCallback. A null user shows the same toast that
 * TosAcceptCallback shows on failure.
 */
package com.lannetec.app.fragments;

import android.content.Context;

import app.files.ToastUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.lannetec.app.core.NativeAndroidLayerApplication;

import com.lannetec.app.api.data.users.User;

final class TosUpdateCallback extends Lambda implements Function1 {
    public final TosPrivacyFragment fragment;

    public TosUpdateCallback(TosPrivacyFragment tosPrivacyFragment) {
        super(1);
        this.fragment = tosPrivacyFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        User currentUser = (User) obj;

        if (currentUser != null) {
            // The field is read when the callback runs, not when it is created, so a replacement
            // set on the fragment in between is the one that runs.
            Object obj2 = fragment.updateCallback;
            ((Function0) obj2).invoke();
        } else {
            Context context = NativeAndroidLayerApplication.Companion.getInstance();
            ToastUtils.show(0, context.getString(2131951986));
        }

        return Unit.INSTANCE;
    }
}
