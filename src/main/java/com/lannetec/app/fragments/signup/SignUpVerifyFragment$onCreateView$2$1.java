/*
 * Acts on a current-user result for SignUpVerifyFragment. A non-null user is handed to
 * MainActivity.handleCurrentUser together with the main activity from ActivityProvider, and a null
 * result shows a short error toast instead.
 */
package com.lannetec.app.fragments.signup;

import providers.ActivityProvider;

import android.widget.Toast;

import com.lannetec.app.MainActivity;
import com.lannetec.app.NativeAndroidLayerApplication;

import core.Unit;

import functions.Function1;

import runtime.Lambda;

import models.CurrentUser;

final class SignUpVerifyFragment$onCreateView$2$1 extends Lambda implements Function1 {
    public final SignUpVerifyFragment fragment;

    public SignUpVerifyFragment$onCreateView$2$1(SignUpVerifyFragment signUpVerifyFragment) {
        super(1);
        this.fragment = signUpVerifyFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        CurrentUser currentUser = (CurrentUser) obj;
        if (currentUser != null) {
            NativeAndroidLayerApplication application = NativeAndroidLayerApplication.Companion;
            MainActivity.handleCurrentUser(ActivityProvider.getInstance().getMainActivity(), currentUser, 2);
        } else {
            // Toast duration 0 is LENGTH_SHORT. The fragment's getString is read at call time, so
            // the fragment must still be attached.
            Toast.makeText(this.fragment.getContext(), this.fragment.getString(2131952113), 0).show();
        }
        return Unit.INSTANCE;
    }
}
