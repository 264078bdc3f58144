/*
 * Inflates login_step and binds its username field, header, footer links, title and continue
 * button. inflate may attach the root to a parent, looks each child up in order, and builds the
 * binding only once all are found. The constructor takes its arguments in a different order than
 * the lookups run, and inflate passes them in the constructor's order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.lannetec.app.ui.sections.loginFlow.views.LoginFieldView;
import com.lannetec.app.ui.sections.loginFlow.views.LoginFooterLinksView;
import com.lannetec.app.ui.sections.loginFlow.views.LoginHeaderView;

public final class LoginStepBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LoginFieldView usernameField;
    public final LoginHeaderView headerView;
    public final LoginFooterLinksView footerLinks;
    public final TextView titleText;
    public final AppCompatButton continueButton;

    /**
     * Argument order is root, title, continue button, username field, footer links, header. Anyone
     * constructing this directly must follow that order rather than the field order.
     */
    public LoginStepBinding(LinearLayout linearLayout, TextView titleText, AppCompatButton continueButton, LoginFieldView usernameField, LoginFooterLinksView footerLinks, LoginHeaderView headerView) {
        this.rootView = linearLayout;
        this.usernameField = usernameField;
        this.headerView = headerView;
        this.footerLinks = footerLinks;
        this.titleText = titleText;
        this.continueButton = continueButton;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LoginStepBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done by the branch below.
        View root = inflater.inflate(R.layout.login_step, parent, false);
        if (attachToParent) {
            // The root is added before the lookups, so it remains in parent if a lookup throws.
            parent.addView(root);
        }
        // id follows the current lookup. For example, if username and login_step_header are found
        // but footer_links is not, the exception names footer_links.
        int id = R.id.username;
        LoginFieldView username = (LoginFieldView) ViewBindings.findChildViewById(root, R.id.username);
        if (username != null) {
            id = R.id.login_step_header;
            LoginHeaderView loginHeader = (LoginHeaderView) ViewBindings.findChildViewById(root, R.id.login_step_header);
            if (loginHeader != null) {
                id = R.id.footer_links;
                LoginFooterLinksView footerLinks = (LoginFooterLinksView) ViewBindings.findChildViewById(root, R.id.footer_links);
                if (footerLinks != null) {
                    id = R.id.login_step_title;
                    TextView title = (TextView) ViewBindings.findChildViewById(root, R.id.login_step_title);
                    if (title != null) {
                        id = R.id.btn_continue;
                        AppCompatButton btnContinue = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.btn_continue);
                        if (btnContinue != null) {
                            // Requires the layout's root element to be a LinearLayout for the cast
                            // to succeed.
                            return new LoginStepBinding((LinearLayout) root, title, btnContinue, username, footerLinks, loginHeader);
                        }
                    }
                }
            }
        }
        // Reached from any failed nested check, with id still set to the lookup that returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
