/*
 * Watches the login password field. After each edit it copies the field's selection start and end
 * into the fragment, where later code can read them. When the fragment's suppressSelectionUpdate
 * flag is set, it skips recording exactly one edit and clears the flag. The other two TextWatcher
 * callbacks do nothing.
 */
package com.lannetec.app.fragments;

import databinding.ChallengeRewardBinding;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import t6.i_2;

public final class SelectionWatcher implements TextWatcher {
    public final LoginFragment fragment;

    public SelectionWatcher(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        LoginFragment loginFragment = this.fragment;
        // Example: with the flag true, one edit clears the flag and leaves the saved selection
        // unchanged; the next edit records it again.
        if (!loginFragment.suppressSelectionUpdate) {
            ChallengeRewardBinding challengeRewardBinding = loginFragment.binding;
            // The binding must still exist; this listener only fires while the password field is
            // part of the view.
            i_2.b(challengeRewardBinding);
            // Selection.getSelectionStart returns -1 when the text has no selection, and that
            // value is stored as is.
            loginFragment.selectionStart = Selection.getSelectionStart((((EditText) challengeRewardBinding.passwordInput).getText()));

            challengeRewardBinding = loginFragment.binding;
            i_2.b(challengeRewardBinding);
            loginFragment.selectionEnd = Selection.getSelectionEnd((((EditText) challengeRewardBinding.passwordInput).getText()));
        } else {
            loginFragment.suppressSelectionUpdate = false;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
