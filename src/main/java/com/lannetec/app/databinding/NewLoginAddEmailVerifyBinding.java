/*
 * Binds the e-mail verification step: a header, a text view, an input field, a button and a footer
 * links view. inflate turns the layout into views and passes the root to bind, which checks five
 * ids in the order header, text, field, button, footer. Any one missing triggers a
 * NullPointerException naming it, built through missing. The root is cast to LinearLayout, so a
 * returned binding has every field set.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;
import com.lannetec.app.ui.sections.loginFlow.views.LoginFieldView;
import com.lannetec.app.ui.sections.loginFlow.views.LoginFooterLinksView;
import com.lannetec.app.ui.sections.loginFlow.views.LoginHeaderView;

/** Holds the views of new_login_add_email_verify (e-mail verification code step). */
public final class NewLoginAddEmailVerifyBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LoginHeaderView loginHeader;
    public final TextView textView;
    public final LoginFieldView loginField;
    public final AppCompatButton button;
    public final LoginFooterLinksView footerLinks;

    public NewLoginAddEmailVerifyBinding(LinearLayout rootView, LoginHeaderView loginHeader, TextView textView, LoginFieldView loginField, AppCompatButton button, LoginFooterLinksView footerLinks) {
        this.rootView = rootView;
        this.loginHeader = loginHeader;
        this.textView = textView;
        this.loginField = loginField;
        this.button = button;
        this.footerLinks = footerLinks;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewLoginAddEmailVerifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent supplies layout params for the root, while false keeps the return value
        // as the inflated root instead of the parent.
        View root = inflater.inflate(R.layout.new_login_add_email_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewLoginAddEmailVerifyBinding bind(View root) {
        // Each check runs right after its lookup, so when several views are missing only the first
        // in this order is reported.
        LoginHeaderView loginHeader = root.findViewById(R.id.add_email_verify_header);
        if (loginHeader == null) throw missing(root, R.id.add_email_verify_header);
        TextView textView = root.findViewById(R.id.add_email_verify_text);
        if (textView == null) throw missing(root, R.id.add_email_verify_text);
        LoginFieldView loginField = root.findViewById(R.id.add_email_verify_field);
        if (loginField == null) throw missing(root, R.id.add_email_verify_field);
        AppCompatButton button = root.findViewById(R.id.add_email_verify_button);
        if (button == null) throw missing(root, R.id.add_email_verify_button);
        LoginFooterLinksView footerLinks = root.findViewById(R.id.add_email_verify_footer);
        if (footerLinks == null) throw missing(root, R.id.add_email_verify_footer);
        return new NewLoginAddEmailVerifyBinding((LinearLayout) root, loginHeader, textView, loginField, button, footerLinks);
    }

    /**
     * Returns the exception instead of throwing it, so the throw at each call site keeps the flow
     * clear to the compiler. getResourceName gives the readable name for the numeric id.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
