/*
 * Inflates login_footer and collects five child views, three of them custom login-flow views,
 * under a LinearLayout root. inflate looks them up one after another and stops at the first
 * missing ID, throwing a NullPointerException that names it. The binding is constructed only when
 * all five are present. Field names differ from layout IDs: loginField is totpField, loginHeader
 * is totpHeader and loginFooterLinks is totpFooterLinks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.lannetec.app.R;
import com.lannetec.app.ui.sections.loginFlow.views.LoginFieldView;
import com.lannetec.app.ui.sections.loginFlow.views.LoginFooterLinksView;
import com.lannetec.app.ui.sections.loginFlow.views.LoginHeaderView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginFooterBinding implements ViewBinding {
    public final LoginFieldView loginField;
    public final LoginFooterLinksView loginFooterLinks;
    public final LoginHeaderView loginHeader;
    public final AppCompatButton loginTotpButton;
    public final LinearLayout rootLayout;
    public final TextView totpDescription;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * The parameter order (root, description, button, field, links, header) differs from the field
     * declaration order; callers passing arguments by position must follow the parameters.
     */
    public LoginFooterBinding(LinearLayout rootLayout, TextView totpDescription, AppCompatButton loginTotpButton, LoginFieldView loginField, LoginFooterLinksView loginFooterLinks, LoginHeaderView loginHeader) {
        this.rootLayout = rootLayout;
        this.loginTotpButton = loginTotpButton;
        this.loginField = loginField;
        this.loginHeader = loginHeader;
        this.loginFooterLinks = loginFooterLinks;
        this.totpDescription = totpDescription;
    }

    public static LoginFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The layout is always inflated detached and added to parent only when attach is true, so
        // parent must be non-null in that case.
        View root = inflater.inflate(R.layout.login_footer, parent, false);
        if (attach) {
            parent.addView(root);
        }
        // Lookup order decides which view is reported when several are absent; e.g. with both
        // totpField and totpDescription missing, the chain stops at totpField and the message
        // names it.
        int id = R.id.loginTotpButton;
        AppCompatButton loginTotpButton = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.loginTotpButton);
        if (loginTotpButton != null) {
            id = R.id.totpField;
            LoginFieldView loginField = (LoginFieldView) ViewBindings.findChildViewById(root, R.id.totpField);
            if (loginField != null) {
                id = R.id.totpHeader;
                LoginHeaderView loginHeader = (LoginHeaderView) ViewBindings.findChildViewById(root, R.id.totpHeader);
                if (loginHeader != null) {
                    id = R.id.totpFooterLinks;
                    LoginFooterLinksView loginFooterLinks = (LoginFooterLinksView) ViewBindings.findChildViewById(root, R.id.totpFooterLinks);
                    if (loginFooterLinks != null) {
                        id = R.id.totpDescription;
                        TextView totpDescription = (TextView) ViewBindings.findChildViewById(root, R.id.totpDescription);
                        if (totpDescription != null) {
                            // The LinearLayout cast of the root comes last, so a wrong root type
                            // surfaces as ClassCastException only after every child is found.
                            return new LoginFooterBinding((LinearLayout) root, totpDescription, loginTotpButton, loginField, loginFooterLinks, loginHeader);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
