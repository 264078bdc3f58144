/*
 * Inflates login_panel and binds a header, two LoginFieldView inputs and a button under a
 * LinearLayout root. inflate looks them up in a fixed order and gives up at the first missing one.
 * It reports that view by resource name in a NullPointerException. The binding exists only once
 * all four are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.lannetec.app.R;
import com.lannetec.app.ui.sections.loginFlow.views.LoginFieldView;
import com.lannetec.app.ui.sections.loginFlow.views.LoginHeaderView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginPanelBinding implements ViewBinding {
    public final AppCompatButton button;
    public final LoginFieldView loginField;
    public final LoginHeaderView loginHeader;
    /**
     * Shares the LoginFieldView type with loginField; only the IDs (passwordField against
     * panelLoginField) tell them apart, so swapping the two constructor arguments still compiles.
     */
    public final LoginFieldView passwordField;
    public final LinearLayout rootLayout;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Parameter order is root, header, login field, button, password field; this is neither the
     * field order nor the order the fields are assigned.
     */
    public LoginPanelBinding(LinearLayout rootLayout, LoginHeaderView loginHeader, LoginFieldView loginField, AppCompatButton button, LoginFieldView passwordField) {
        this.rootLayout = rootLayout;
        this.loginHeader = loginHeader;
        this.loginField = loginField;
        this.button = button;
        this.passwordField = passwordField;
    }

    public static LoginPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The layout is inflated detached and added to parent only when attach is true, so parent
        // must be non-null for attach to succeed.
        View root = inflater.inflate(R.layout.login_panel, parent, false);
        if (attach) {
            parent.addView(root);
        }
        // Fields take IDs with a panel prefix (panelHeader, panelLoginField, panelButton), except
        // passwordField, whose ID matches its name.
        int id = R.id.panelHeader;
        LoginHeaderView loginHeader = (LoginHeaderView) ViewBindings.findChildViewById(root, R.id.panelHeader);
        if (loginHeader != null) {
            id = R.id.panelLoginField;
            LoginFieldView loginField = (LoginFieldView) ViewBindings.findChildViewById(root, R.id.panelLoginField);
            if (loginField != null) {
                id = R.id.panelButton;
                AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.panelButton);
                if (button != null) {
                    id = R.id.passwordField;
                    LoginFieldView passwordField = (LoginFieldView) ViewBindings.findChildViewById(root, R.id.passwordField);
                    if (passwordField != null) {
                        // The cast of the root to LinearLayout happens only after all four lookups
                        // succeed.
                        return new LoginPanelBinding((LinearLayout) root, loginHeader, loginField, button, passwordField);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
