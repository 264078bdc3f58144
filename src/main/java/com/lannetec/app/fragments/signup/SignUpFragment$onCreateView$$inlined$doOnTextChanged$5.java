/*
 * Text watcher on the confirm-password input. Like the password watcher, it re-runs
 * SignUpFragment.checkPasswords on every change, so editing either field re-checks both.
 */
package com.lannetec.app.fragments.signup;

import android.text.Editable;
import android.text.TextWatcher;

public final class SignUpFragment$onCreateView$$inlined$doOnTextChanged$5 implements TextWatcher {
    public final SignUpFragment fragment;

    public SignUpFragment$onCreateView$$inlined$doOnTextChanged$5(SignUpFragment fragment) {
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
