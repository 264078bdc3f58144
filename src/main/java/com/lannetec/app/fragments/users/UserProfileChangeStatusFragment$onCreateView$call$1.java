/*
 * Handles the result of the user fetch started in onCreateView, receiving the User as an Object.
 * When the user is present and the fragment's view still exists, it copies the status and status
 * description into the form and stores the status options. It also sets the clear button and
 * status icon visibility from the fragment's state, and attaches listeners to submit, cancel,
 * clear and the four status options. A null user or a destroyed view leaves everything unchanged,
 * and it always returns v_2.a.
 */
package com.lannetec.app.fragments.users;

import android.widget.ImageView;

import f6.v_2;

import java.util.ArrayList;

import s6.l_2;

import t6.i_2;
import t6.j_2;

import u5.User;

import x5.ReviewFormBinding;

import V5.StatusOptionClickListener;

final class UserProfileChangeStatusFragment$onCreateView$call$1 extends j_2 implements l_2 {

    public final UserProfileChangeStatusFragment fragment;

    public UserProfileChangeStatusFragment$onCreateView$call$1(UserProfileChangeStatusFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        User user = (User) obj;
        if (user != null) {
            final UserProfileChangeStatusFragment fragment = this.fragment;
            // The view may already be destroyed when the response arrives
            if (fragment.binding != null) {
                String status = user.getStatus();
                // A null or empty status becomes "" before going through setStatus, which hides
                // every icon for a value it does not match.
                fragment.setStatus(status == null || status.length() == 0 ? "" : status);
                ReviewFormBinding binding = fragment.binding;
                i_2.b(binding);
                String statusDescription = user.getStatusDescription();
                // setText fires the fragment's text watcher, so statusText already holds this
                // description when the clear button's visibility is computed below. For example,
                // "Exploring" makes the clear button visible.
                binding.statusInput.setText((statusDescription == null || statusDescription.length() == 0) ? "" : statusDescription);
                ReviewFormBinding binding2 = fragment.binding;
                i_2.b(binding2);
                // Click handlers are attached only here, after the data has loaded. Each
                // StatusOptionClickListener gets the fragment and a distinct integer.
                binding2.submitButton.setOnClickListener(new StatusOptionClickListener(fragment, 0));
                ArrayList statusOptions = user.getStatusOptions();
                // A null or empty option list is replaced by a fresh empty list, so options is
                // never null after this.
                fragment.options = (statusOptions != null && !statusOptions.isEmpty()) ? statusOptions : new ArrayList();
                ReviewFormBinding binding3 = fragment.binding;
                i_2.b(binding3);
                binding3.cancelButton.setOnClickListener(new OnCancelClickListener(fragment, 3));
                ReviewFormBinding binding4 = fragment.binding;
                i_2.b(binding4);
                String current = fragment.statusText;
                // Empty statusText hides the clear button (8); non-empty text shows it (0).
                byte visibility = current.length() == 0 ? (byte) 8 : 0;
                binding4.clearButton.setVisibility(visibility);
                ReviewFormBinding binding5 = fragment.binding;
                i_2.b(binding5);
                binding5.clearButton.setOnClickListener(new StatusOptionClickListener(fragment, 1));
                ReviewFormBinding binding6 = fragment.binding;
                i_2.b(binding6);
                current = fragment.status;
                ImageView jmi = binding6.joinMeIcon;
                // Re-applies the same one-icon rule setStatus uses, reading the status just
                // stored.
                byte iconVisibility = i_2.a(current, "join me") ? (byte) 0 : 8;
                jmi.setVisibility(iconVisibility);

                ReviewFormBinding binding7 = fragment.binding;
                i_2.b(binding7);
                current = fragment.status;
                binding7.activeIcon.setVisibility(i_2.a(current, "active") ? 0 : 8);

                ReviewFormBinding binding8 = fragment.binding;
                i_2.b(binding8);
                current = fragment.status;
                binding8.askMeIcon.setVisibility(i_2.a(current, "ask me") ? 0 : 8);

                ReviewFormBinding binding9 = fragment.binding;
                i_2.b(binding9);
                current = fragment.status;
                ImageView bi = binding9.busyIcon;
                visibility = i_2.a(current, "busy") ? (byte) 0 : 8;
                bi.setVisibility(visibility);

                ReviewFormBinding b10 = fragment.binding;
                i_2.b(b10);
                // The option rows get integers 2 to 5 in order: join me, active, ask me, busy.
                b10.joinMeOption.setOnClickListener(new StatusOptionClickListener(fragment, 2));

                ReviewFormBinding b11 = fragment.binding;
                i_2.b(b11);
                b11.activeOption.setOnClickListener(new StatusOptionClickListener(fragment, 3));

                ReviewFormBinding b12 = fragment.binding;
                i_2.b(b12);
                b12.askMeOption.setOnClickListener(new StatusOptionClickListener(fragment, 4));

                ReviewFormBinding b13 = fragment.binding;
                i_2.b(b13);
                b13.busyOption.setOnClickListener(new StatusOptionClickListener(fragment, 5));
            }
        }
        return v_2.a;
    }
}
