/*
 * Receives the DisplayNameState for one display-name check started by the display-name text
 * watcher, and holds the fragment and the text that was checked. It hides the progress spinner,
 * shows an error for some states, and copies the checked text into username only in the accepting
 * state. Every state then re-runs validateForm.
 */
package com.lannetec.app.fragments.signup;

import android.widget.EditText;
import android.widget.ProgressBar;

import common.DisplayNameState;

import f6.v_2;

import s6.l_2;

import t6.j_2;

final class SignUpFragment$checkDisplayName$1 extends j_2 implements l_2 {
    public final SignUpFragment fragment;
    /**
     * The text as it was when this check started, not the field's current text; the success branch
     * stores this value.
     */
    public final String text;

    public SignUpFragment$checkDisplayName$1(SignUpFragment fragment, String text) {
        super(1);
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final Object invoke(Object o) {
        DisplayNameState usernameState = (DisplayNameState) o;
        SignUpFragment fragment = this.fragment;
        // The view may be gone when the result arrives; the spinner and errors are then left alone
        // and validateForm is not run.
        if (fragment.binding == null) {
            return v_2.a;
        }
        ((ProgressBar) fragment.binding.displayNameProgress).setVisibility(8);
        // Ordinals 1, 3 and 4 each set their own error string, 5 accepts the name, and every other
        // ordinal only hides the spinner. The watcher already cleared username, so states that do
        // not accept leave it empty and the form invalid.
        switch (usernameState.ordinal()) {
            case 1:
                ((EditText) fragment.binding.displayNameInput)
                        .setError(fragment.getString(2131952400));

                break;
            case 3:
                ((EditText) fragment.binding.displayNameInput)
                        .setError(fragment.getString(2131952401));

                break;
            case 4:
                ((EditText) fragment.binding.displayNameInput)
                        .setError(fragment.getString(2131952399));

                break;
            case 5:
                ((EditText) fragment.binding.displayNameInput).setError(null);

                fragment.username = this.text;

                break;
            default:
                break;
        }
        fragment.validateForm();
        return v_2.a;
    }
}
