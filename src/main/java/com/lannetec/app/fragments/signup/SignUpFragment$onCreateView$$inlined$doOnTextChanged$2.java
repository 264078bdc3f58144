/*
 * Text watcher on the email input. Every change re-runs SignUpFragment.checkEmails, which checks
 * both email fields together; beforeTextChanged and afterTextChanged do nothing.
 */
package com.lannetec.app.fragments.signup;

import android.text.Editable;
import android.text.TextWatcher;

public final class SignUpFragment$onCreateView$$inlined$doOnTextChanged$2 implements TextWatcher {
    public final SignUpFragment fragment;

    public SignUpFragment$onCreateView$$inlined$doOnTextChanged$2(SignUpFragment fragment) {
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
        SignUpFragment.checkEmails(this.fragment);
    }
}
