/*
 * Text watcher on the display-name input that starts a new SignUpValidator display-name check on
 * every change. Only onTextChanged does work.
 */
package com.lannetec.app.fragments.signup;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ProgressBar;

import common.SignUpValidator;

public final class SignUpFragment$onCreateView$$inlined$doOnTextChanged$1 implements TextWatcher {
    public final SignUpFragment fragment;

    public SignUpFragment$onCreateView$$inlined$doOnTextChanged$1(SignUpFragment fragment) {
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
        SignUpFragment fragment = this.fragment;
        if (fragment.binding == null) {
            return;
        }

        // Cleared first so the form counts as invalid until a callback accepts text. Each edit
        // starts its own check with its own captured text.
        fragment.username = "";

        String string = ((EditText) fragment.binding.displayNameInput).getText().toString();

        ((EditText) fragment.binding.displayNameInput).setError(null);

        ((ProgressBar) fragment.binding.displayNameProgress).setVisibility(0);
        // The spinner shown just above is hidden by this callback for every state it receives,
        // unless the view is gone by then.
        SignUpFragment$checkDisplayName$1 showError = new SignUpFragment$checkDisplayName$1(fragment, string);
        SignUpValidator.checkDisplayName(string, null, showError);
    }

}
