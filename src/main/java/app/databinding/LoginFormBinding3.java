/*
 * Inflates the loginform3 layout and binds its header, message text, form wrapper, field views,
 * OAuth options block and submit button. inflate may attach the root to a parent, then walks the
 * child IDs in a fixed order, each check nested inside the previous one. It builds the binding
 * only after all lookups succeed. Any null lookup falls through to one NullPointerException whose
 * message names the ID being looked up at that moment.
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
import com.lannetec.app.ui.sections.loginFlow.views.LoginHeaderView;
import com.lannetec.app.ui.sections.loginFlow.views.LoginOAuthOptionsView;

public final class LoginFormBinding3 implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatButton submitButton;
    public final LoginFieldView emailField;
    public final LoginFieldView passwordField;
    public final LinearLayout formLayout;
    public final LoginHeaderView headerView;
    public final TextView messageText;
    public final LoginFieldView usernameField;
    public final LoginOAuthOptionsView oauthOptions;
    public final LoginFieldView extraField;

    /**
     * The usernameField and emailField parameter names are crossed against the fields they fill.
     * Traced through inflate, input_email is passed second and lands in emailField, and
     * loginformusername is passed eighth and lands in usernameField, so each field ends up holding
     * the view of its matching ID.
     */
    public LoginFormBinding3(LinearLayout linearLayout, AppCompatButton submitButton, LoginFieldView usernameField, LoginFieldView passwordField, LinearLayout formLayout, LoginHeaderView headerView, TextView messageText, LoginFieldView emailField, LoginOAuthOptionsView oauthOptions, LoginFieldView otpField) {
        this.rootView = linearLayout;
        this.submitButton = submitButton;
        this.emailField = usernameField;
        this.passwordField = passwordField;
        this.formLayout = formLayout;
        this.headerView = headerView;
        this.messageText = messageText;
        this.usernameField = emailField;
        this.oauthOptions = oauthOptions;
        // extraField receives the otpField argument, which inflate fills from txt_otp.
        this.extraField = otpField;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LoginFormBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.loginform3, parent, false);
        if (attachToParent) {
            // This runs before the lookups, so a failed lookup still leaves the root inside
            // parent.
            parent.addView(root);
        }
        // id always holds the ID of the lookup in progress. For example, with btn_submit,
        // input_email and input_password found but inputwrapper absent, the message names
        // inputwrapper.
        int id = R.id.btn_submit;
        AppCompatButton btnSubmit = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.btn_submit);
        if (btnSubmit != null) {
            id = R.id.input_email;
            LoginFieldView inputEmail = (LoginFieldView) ViewBindings.findChildViewById(root, R.id.input_email);
            if (inputEmail != null) {
                id = R.id.input_password;
                LoginFieldView inputPassword = (LoginFieldView) ViewBindings.findChildViewById(root, R.id.input_password);
                if (inputPassword != null) {
                    id = R.id.inputwrapper;
                    LinearLayout inputwrapper = (LinearLayout) ViewBindings.findChildViewById(root, R.id.inputwrapper);
                    if (inputwrapper != null) {
                        id = R.id.login_header;
                        LoginHeaderView loginHeader = (LoginHeaderView) ViewBindings.findChildViewById(root, R.id.login_header);
                        if (loginHeader != null) {
                            // The message TextView is the view with ID loginformmessage, and
                            // formLayout is the inputwrapper view found just above.
                            id = R.id.loginformmessage;
                            TextView messageView = (TextView) ViewBindings.findChildViewById(root, R.id.loginformmessage);
                            if (messageView != null) {
                                id = R.id.loginformusername;
                                LoginFieldView inputUsername = (LoginFieldView) ViewBindings.findChildViewById(root, R.id.loginformusername);
                                if (inputUsername != null) {
                                    id = R.id.loginformwrapper3the;
                                    // The OAuth options view is taken from the ID
                                    // loginformwrapper3the.
                                    LoginOAuthOptionsView loginOAuthOptions = (LoginOAuthOptionsView) ViewBindings.findChildViewById(root, R.id.loginformwrapper3the);
                                    if (loginOAuthOptions != null) {
                                        id = R.id.txt_otp;
                                        LoginFieldView otp = (LoginFieldView) ViewBindings.findChildViewById(root, R.id.txt_otp);
                                        if (otp != null) {
                                            // Casting root to LinearLayout requires the layout's
                                            // root element to be a LinearLayout, otherwise it
                                            // throws ClassCastException.
                                            return new LoginFormBinding3((LinearLayout) root, btnSubmit, inputEmail, inputPassword, inputwrapper, loginHeader, messageView, inputUsername, loginOAuthOptions, otp);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the numeric ID into its package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
