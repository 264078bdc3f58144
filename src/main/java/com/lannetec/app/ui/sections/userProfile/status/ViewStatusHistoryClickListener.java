/*
 * Opens the status history picker from the change-status fragment. A click gives a new
 * UserProfileStatusHistoryFragment the input field's current text and the fragment's status
 * history through its arguments. It also gives the picker a callback that writes the chosen
 * description back into the input field and the fragment's current status description. The history
 * list must be set first, or UninitializedPropertyAccessException is thrown.
 */
package com.lannetec.app.ui.sections.userProfile.status;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import com.lannetec.app.databinding.FragmentUserProfileChangeStatusBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewStatusHistoryClickListener implements View.OnClickListener {
    public final UserProfileChangeStatusFragment fragment;

    public ViewStatusHistoryClickListener(UserProfileChangeStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        UserProfileChangeStatusFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ArrayList<String> statusHistory = fragment.currentStatusHistory;
        if (statusHistory != null) {
            FragmentUserProfileChangeStatusBinding binding = fragment.getCore().getBinding();
            String newStatus = String.valueOf(binding != null ? binding.inputField.getText() : null);
            // The binding is fetched again when the callback runs, not captured now, because the
            // view may be gone or replaced by then. The description is still stored when there is
            // no view.
            Function1<String, Unit> callback = newDescription -> {
                FragmentUserProfileChangeStatusBinding current = fragment.getCore().getBinding();
                if (current != null) {
                    current.inputField.setText(newDescription);
                }
                fragment.setCurrentStatusDescription(newDescription);
                return Unit.INSTANCE;
            };
            UserProfileStatusHistoryFragment userProfileStatusHistoryFragment = new UserProfileStatusHistoryFragment(callback);
            Bundle bundle = new Bundle();
            bundle.putString("statusDescription", newStatus);
            bundle.putStringArrayList("statusHistory", statusHistory);
            userProfileStatusHistoryFragment.setArguments(bundle);
            // The picker is shown on the parent fragment manager, with no tag.
            userProfileStatusHistoryFragment.show(fragment.getParentFragmentManager(), null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currentStatusHistory");
        throw null;
    }
}
