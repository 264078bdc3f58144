/*
 * Handles a User result: a non-null user is saved through UserManager with false as the second
 * argument, while null shows a short toast built from a string resource.
 */
package com.lannetec.app.ui.sections.signupFlow;

import android.content.Context;
import android.widget.Toast;

import users.UserManager;

import b7.v_2;

import o7.l_2;

import p7.j_2;

import models.User;

final class SignUpVerifyFragment$onCreateView$2$1 extends j_2 implements l_2 {

    public final SignUpVerifyFragment fragment;

    public SignUpVerifyFragment$onCreateView$2$1(SignUpVerifyFragment fragment) {
        // The argument 1 declares a one-argument function, matching the single User result.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        User result = (User) o;
        if (result != null) {
            UserManager.INSTANCE.saveUser(result, false);

        } else {
            Context context = this.fragment.t();
            Toast.makeText(context, this.fragment.getString(2131952113), Toast.LENGTH_SHORT).show();
        }

        return v_2.a;
    }
}
