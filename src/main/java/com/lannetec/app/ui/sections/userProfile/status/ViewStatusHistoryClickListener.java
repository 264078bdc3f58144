package com.lannetec.app.ui.sections.userProfile.status;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.databinding.MediaToolbarBinding;

/**
 * Opens the status history sheet over the change-status screen. It is seeded with the current
 * input text and the loaded history.
 */
public final class ViewStatusHistoryClickListener implements View.OnClickListener {
    public final UserProfileChangeStatusFragment fragment;

    public ViewStatusHistoryClickListener(UserProfileChangeStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        UserProfileChangeStatusFragment.Companion companion = UserProfileChangeStatusFragment.companion;
        UserProfileChangeStatusFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ArrayList<String> arrayList = fragment.currentStatusHistory;
        // The history must already be loaded. If it is unset this throws instead of opening an
        // empty sheet.
        if (arrayList != null) {
            UserProfileStatusHistoryFragment.Companion companion2 = UserProfileStatusHistoryFragment.companion;
            MediaToolbarBinding binding = (MediaToolbarBinding) fragment.getCore().binding;
            String newStatus = String.valueOf(binding != null ? binding.inputField.getText() : null);
            UserProfileChangeStatusFragment$viewStatusHistory$userProfileOptionsFragment$1 callback = new UserProfileChangeStatusFragment$viewStatusHistory$userProfileOptionsFragment$1(fragment);
            companion2.getClass();
            UserProfileStatusHistoryFragment userProfileStatusHistoryFragment = new UserProfileStatusHistoryFragment(callback);
            Bundle bundle = new Bundle();
            bundle.putString("statusDescription", newStatus);
            bundle.putStringArrayList("statusHistory", arrayList);
            userProfileStatusHistoryFragment.setArguments(bundle);
            // Shown on the parent's fragment manager with no tag, so the sheet is a sibling of
            // this fragment and not a child.
            userProfileStatusHistoryFragment.show(fragment.getParentFragmentManager(), null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currentStatusHistory");
        throw null;
    }
}
