/*
 * Applies the EmailState from SignUpValidator.checkEmails to the two email fields. Ordinals 1 and
 * 3 mark the email field with different messages, 2 marks the confirm field, and 4 clears both
 * errors and accepts the email. Any ordinal, including ones that set nothing, ends in validateForm
 * so the button follows the latest check.
 */
package com.lannetec.app.fragments.signup;

import android.widget.EditText;

import common.EmailState;

import f6.v_2;

import s6.l_2;

import t6.j_2;

final class SignUpFragment$checkEmails$1 extends j_2 implements l_2 {
    public final SignUpFragment fragment;

    public SignUpFragment$checkEmails$1(SignUpFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        EmailState emailState = (EmailState) o;

        SignUpFragment fragment = this.fragment;
        // With no view there is nothing to mark, and the email field stays cleared from when the
        // check started.
        if (fragment.binding == null) {
            return v_2.a;
        }
        switch (emailState.ordinal()) {
            case 1:
                ((EditText) fragment.binding.emailInput)
                        .setError(fragment.getString(2131952421));
                ((EditText) fragment.binding.confirmEmailInput).setError(null);

                break;
            case 2:
                ((EditText) fragment.binding.emailInput).setError(null);
                ((EditText) fragment.binding.confirmEmailInput)
                        .setError(fragment.getString(2131952405));

                break;
            case 3:
                ((EditText) fragment.binding.emailInput)
                        .setError(fragment.getString(2131952403));
                ((EditText) fragment.binding.confirmEmailInput).setError(null);

                break;
            case 4:
                ((EditText) fragment.binding.emailInput).setError(null);
                ((EditText) fragment.binding.confirmEmailInput).setError(null);

                // The stored value is read from the field again and keeps its original case,
                // although the check compared lower-cased copies.
                fragment.email = ((EditText) fragment.binding.emailInput).getText().toString();

                break;
            default:
                break;
        }
        fragment.validateForm();
        return v_2.a;
    }
}
