/*
 * Keeps the fragment's statusText and clear button in step with the status input. onTextChanged
 * and afterTextChanged both copy the current text into the fragment, treating null as empty, and
 * show the clear button only when that text is non-empty. Both read fragment.binding, so they rely
 * on the view still existing when the text changes.
 */
package com.lannetec.app.fragments.users;

import android.text.Editable;
import android.text.TextWatcher;

import t6.i_2;

import x5.ReviewFormBinding;

public final class UserProfileChangeStatusFragment$onCreateView$1 implements TextWatcher {

    public final UserProfileChangeStatusFragment fragment;

    public UserProfileChangeStatusFragment$onCreateView$1(UserProfileChangeStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String val = editable != null ? editable.toString() : null;
        String text;
        if (val != null) {
            text = val;
        } else {
            text = "";
        }

        this.fragment.statusText = text;
        ReviewFormBinding binding = this.fragment.binding;
        i_2.b(binding);
        String current = this.fragment.statusText;
        byte visibility;
        // Empty text hides the clear button (GONE, 8); any character shows it (VISIBLE, 0).
        if (current.length() == 0) {
            visibility = 8;
        } else {
            visibility = 0;
        }

        binding.clearButton.setVisibility(visibility);
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Does the same work as afterTextChanged from the new sequence. Android calls this first
        // and the Editable callback right after, so both leave the same state.
        String val = sequence != null ? sequence.toString() : null;
        String text;
        if (val != null) {
            text = val;
        } else {
            text = "";
        }

        this.fragment.statusText = text;
        ReviewFormBinding binding = this.fragment.binding;
        i_2.b(binding);
        String current = this.fragment.statusText;
        byte visibility;
        if (current.length() == 0) {
            visibility = 8;
        } else {
            visibility = 0;
        }

        binding.clearButton.setVisibility(visibility);
    }

}
