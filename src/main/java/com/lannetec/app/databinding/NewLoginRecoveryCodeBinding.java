/*
 * Binds the recovery-code step: a header, an input field and a submit button under a LinearLayout
 * root. bind looks the three up in that order with View.findViewById and, through missing, throws
 * a NullPointerException for the first that is absent. inflate therefore only ever returns a
 * binding with all three set.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;
import com.lannetec.app.ui.sections.loginFlow.views.LoginFieldView;
import com.lannetec.app.ui.sections.loginFlow.views.LoginHeaderView;

/** Holds the views of new_login_recovery_code (two-factor recovery code step). */
public final class NewLoginRecoveryCodeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LoginHeaderView headerView;
    public final LoginFieldView fieldView;
    public final AppCompatButton submitButton;

    public NewLoginRecoveryCodeBinding(LinearLayout rootView, LoginHeaderView headerView, LoginFieldView fieldView, AppCompatButton submitButton) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.fieldView = fieldView;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewLoginRecoveryCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the layout's own root, which bind casts. Attaching happens
        // afterwards only when requested, and then parent must not be null.
        View root = inflater.inflate(R.layout.new_login_recovery_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewLoginRecoveryCodeBinding bind(View root) {
        LoginHeaderView headerView = root.findViewById(R.id.recovery_code_header);
        if (headerView == null) throw missing(root, R.id.recovery_code_header);
        LoginFieldView fieldView = root.findViewById(R.id.recovery_code_field);
        if (fieldView == null) throw missing(root, R.id.recovery_code_field);
        AppCompatButton submitButton = root.findViewById(R.id.recovery_code_submit);
        if (submitButton == null) throw missing(root, R.id.recovery_code_submit);
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new NewLoginRecoveryCodeBinding((LinearLayout) root, headerView, fieldView, submitButton);
    }

    /**
     * Called only on a failed lookup, so resolving the resource name costs nothing on the normal
     * path.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
