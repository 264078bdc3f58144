/*
 * Applies the result of SignUpValidator.checkPasswords, received as a GroupApi2 value, to the
 * password fields. Ordinals 1 and 3 put the same message on both fields, 2 marks only the first
 * field, and 4 stores the password captured when the check began and re-runs validateForm.
 */
package com.lannetec.app.fragments.signup;

import android.widget.EditText;

import common.GroupApi2;

import f6.v_2;

import s6.l_2;

import t6.j_2;

final class SignUpFragment$checkPasswords$1 extends j_2 implements l_2 {
    public final SignUpFragment fragment;
    public final String password;

    public SignUpFragment$checkPasswords$1(SignUpFragment fragment, String password) {
        super(1);
        this.fragment = fragment;
        this.password = password;
    }

    @Override
    public final Object invoke(Object o) {
        GroupApi2 passwordState = (GroupApi2) o;
        SignUpFragment fragment = this.fragment;
        if (fragment.binding == null) {
            return v_2.a;
        }
        // Only ordinal 4 calls validateForm here; the other branches only set errors, and any
        // other ordinal changes nothing.
        switch (passwordState.ordinal()) {
            case 1:

                ((EditText) fragment.binding.passwordInput)
                        .setError(fragment.getString(2131952426));

                ((EditText) fragment.binding.confirmPasswordInput)
                        .setError(fragment.getString(2131952426));

                break;
            case 2:
                ((EditText) fragment.binding.passwordInput)
                        .setError(fragment.getString(2131952425));

                break;
            case 3:
                ((EditText) fragment.binding.passwordInput)
                        .setError(fragment.getString(2131952424));

                ((EditText) fragment.binding.confirmPasswordInput)
                        .setError(fragment.getString(2131952424));

                break;
            case 4:
                fragment.password = this.password;

                fragment.validateForm();

                break;
            default:
                break;
        }
        return v_2.a;
    }
}
