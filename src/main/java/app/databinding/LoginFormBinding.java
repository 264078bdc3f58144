/*
 * Inflates login_form, a LinearLayout holding a login field, a header, a checkbox row and a
 * button, and exposes them as final fields. inflate finds the children in the order field, header,
 * checkbox row, button. A null at any step skips the remaining lookups and throws with the
 * resource name of that step's ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.lannetec.app.R;
import com.lannetec.app.ui.sections.loginFlow.views.LoginCheckboxRowView;
import com.lannetec.app.ui.sections.loginFlow.views.LoginFieldView;
import com.lannetec.app.ui.sections.loginFlow.views.LoginHeaderView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginFormBinding implements ViewBinding {
    /**
     * Taken from the view with ID rememberMeCheckbox.
     */
    public final LoginCheckboxRowView checkboxRow;
    /**
     * Taken from ID loginFormButton, not loginButton, which is the ID LoginOAuthBinding looks up
     * in its own layout.
     */
    public final AppCompatButton loginButton;
    public final LoginFieldView loginField;
    public final LoginHeaderView loginHeader;
    public final LinearLayout rootLayout;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public LoginFormBinding(LinearLayout rootLayout, LoginFieldView loginField, LoginHeaderView loginHeader, LoginCheckboxRowView checkboxRow, AppCompatButton loginButton) {
        this.rootLayout = rootLayout;
        this.loginField = loginField;
        this.loginHeader = loginHeader;
        this.checkboxRow = checkboxRow;
        this.loginButton = loginButton;
    }

    public static LoginFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated detached, then added to parent only when attach is true; parent must be
        // non-null when attach is true.
        View root = inflater.inflate(R.layout.login_form, parent, false);
        if (attach) {
            parent.addView(root);
        }
        // id is reassigned just before each lookup, so when the chain falls through it still holds
        // the ID that came back null.
        int id = R.id.loginField;
        LoginFieldView loginField = (LoginFieldView) ViewBindings.findChildViewById(root, R.id.loginField);
        if (loginField != null) {
            id = R.id.loginHeader;
            LoginHeaderView loginHeader = (LoginHeaderView) ViewBindings.findChildViewById(root, R.id.loginHeader);
            if (loginHeader != null) {
                id = R.id.rememberMeCheckbox;
                LoginCheckboxRowView checkboxRow = (LoginCheckboxRowView) ViewBindings.findChildViewById(root, R.id.rememberMeCheckbox);
                if (checkboxRow != null) {
                    id = R.id.loginFormButton;
                    AppCompatButton loginButton = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.loginFormButton);
                    if (loginButton != null) {
                        // The root is cast to LinearLayout only after all four children are
                        // confirmed.
                        return new LoginFormBinding((LinearLayout) root, loginField, loginHeader, checkboxRow, loginButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
