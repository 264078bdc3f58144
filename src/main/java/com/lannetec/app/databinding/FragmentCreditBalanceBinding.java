/*
 * Binds the credit balance layout so code can reach its content row and balance text directly.
 * Both inflate overloads funnel into one path that inflates detached, optionally adds the root to
 * parent, and passes it to bind. bind casts to FrameLayout, and the constructor resolves both
 * children by id in a single pass.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * The credit balance widget (layout fragment_credit_balance): a tappable row with the credits icon and the balance text.
 */
public final class FragmentCreditBalanceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView textView;

    private FragmentCreditBalanceBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        // Neither lookup is checked, so a missing id leaves the field null rather than throwing.
        this.contentLayout = rootView.findViewById(R.id.credit_balance_content);
        this.textView = rootView.findViewById(R.id.credit_balance_text);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreditBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent-derived layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreditBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent informs layout params only; attaching is done by addView, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_credit_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreditBalanceBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless rootView is a FrameLayout.
        return new FragmentCreditBalanceBinding((FrameLayout) rootView);
    }
}
