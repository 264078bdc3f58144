/*
 * Text watcher on the password input. Every change re-runs SignUpFragment.checkPasswords, which
 * checks both password fields together; the other two methods do nothing.
 */
package com.lannetec.app.fragments.signup;

import android.text.Editable;
import android.text.TextWatcher;

public final class SignUpFragment$onCreateView$$inlined$doOnTextChanged$4 implements TextWatcher {
    public final SignUpFragment fragment;

    public SignUpFragment$onCreateView$$inlined$doOnTextChanged$4(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        SignUpFragment.checkPasswords(this.fragment);
    }
}
