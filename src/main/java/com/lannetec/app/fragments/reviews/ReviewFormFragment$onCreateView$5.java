/*
 * Forwards every change in the issue text to the fragment's updateCharCount, keeping the counter
 * and Send button in step with each edit; the before and after callbacks do nothing.
 */
package com.lannetec.app.fragments.reviews;

import android.text.Editable;
import android.text.TextWatcher;

public final class ReviewFormFragment$onCreateView$5 implements TextWatcher {
    public final ReviewFormFragment fragment;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    public ReviewFormFragment$onCreateView$5(ReviewFormFragment reviewFormFragment) {
        this.fragment = reviewFormFragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.fragment.updateCharCount();
    }
}
