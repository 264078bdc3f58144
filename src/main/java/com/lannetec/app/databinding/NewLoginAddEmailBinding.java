/*
 * Binds the add-email step: a header, an input field, a checkbox row and a button. inflate reads
 * the layout and passes the root to bind, which looks up the four children in that order with
 * View.findViewById. The first one absent ends binding with a NullPointerException built by
 * missing, so a returned object always holds all four views.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;
import com.lannetec.app.ui.sections.loginFlow.views.LoginCheckboxRowView;
import com.lannetec.app.ui.sections.loginFlow.views.LoginFieldView;
import com.lannetec.app.ui.sections.loginFlow.views.LoginHeaderView;

/** Holds the views of new_login_add_email (add an e-mail address step). */
public final class NewLoginAddEmailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LoginHeaderView loginHeader;
    public final LoginFieldView loginField;
    public final LoginCheckboxRowView checkboxRow;
    public final AppCompatButton button;

    public NewLoginAddEmailBinding(LinearLayout rootView, LoginHeaderView loginHeader, LoginFieldView loginField, LoginCheckboxRowView checkboxRow, AppCompatButton button) {
        this.rootView = rootView;
        this.loginHeader = loginHeader;
        this.loginField = loginField;
        this.checkboxRow = checkboxRow;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewLoginAddEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root itself. The explicit addView
        // afterwards honours attachToParent, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.new_login_add_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewLoginAddEmailBinding bind(View root) {
        LoginHeaderView loginHeader = root.findViewById(R.id.add_email_header);
        if (loginHeader == null) throw missing(root, R.id.add_email_header);
        LoginFieldView loginField = root.findViewById(R.id.add_email_field);
        if (loginField == null) throw missing(root, R.id.add_email_field);
        LoginCheckboxRowView checkboxRow = root.findViewById(R.id.add_email_newsletter);
        if (checkboxRow == null) throw missing(root, R.id.add_email_newsletter);
        AppCompatButton button = root.findViewById(R.id.add_email_button);
        if (button == null) throw missing(root, R.id.add_email_button);
        return new NewLoginAddEmailBinding((LinearLayout) root, loginHeader, loginField, checkboxRow, button);
    }

    /**
     * Builds the exception but does not throw it, so each caller can write throw missing(...) and
     * the compiler sees the branch end. The message uses the id's resource name rather than its
     * number.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
