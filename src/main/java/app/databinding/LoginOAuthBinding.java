/*
 * Inflates login_o_auth and binds its login button, footer links and options view beneath a
 * LinearLayout root. inflate checks the three children in order and returns a binding only when
 * all are non-null. Otherwise it throws a NullPointerException whose message carries the resource
 * name of the first missing child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.lannetec.app.R;
import com.lannetec.app.ui.sections.loginFlow.views.LoginFooterLinksView;
import com.lannetec.app.ui.sections.loginFlow.views.LoginOAuthOptionsView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginOAuthBinding implements ViewBinding {
    public final AppCompatButton loginButton;
    public final LoginFooterLinksView loginFooterLinks;
    public final LoginOAuthOptionsView oauthOptions;
    public final LinearLayout rootLayout;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * The constructor does no checks; only inflate ensures the references are non-null.
     */
    public LoginOAuthBinding(LinearLayout rootLayout, AppCompatButton loginButton, LoginFooterLinksView loginFooterLinks, LoginOAuthOptionsView oauthOptions) {
        this.rootLayout = rootLayout;
        this.loginButton = loginButton;
        this.loginFooterLinks = loginFooterLinks;
        this.oauthOptions = oauthOptions;
    }

    public static LoginOAuthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated without attaching; attachment is a separate step gated by attach, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.login_o_auth, parent, false);
        if (attach) {
            parent.addView(root);
        }
        // Order of lookups is loginButton, loginFooterLinks, oauthOptions; e.g. if only
        // oauthOptions is missing, id has advanced to R.id.oauthOptions when the throw runs.
        int id = R.id.loginButton;
        AppCompatButton loginButton = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.loginButton);
        if (loginButton != null) {
            id = R.id.loginFooterLinks;
            LoginFooterLinksView loginFooterLinks = (LoginFooterLinksView) ViewBindings.findChildViewById(root, R.id.loginFooterLinks);
            if (loginFooterLinks != null) {
                id = R.id.oauthOptions;
                LoginOAuthOptionsView oauthOptions = (LoginOAuthOptionsView) ViewBindings.findChildViewById(root, R.id.oauthOptions);
                if (oauthOptions != null) {
                    // The LinearLayout cast is done last, after every child has been found.
                    return new LoginOAuthBinding((LinearLayout) root, loginButton, loginFooterLinks, oauthOptions);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
