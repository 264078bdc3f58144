package databinding;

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

/** Holds the views of new_login_oauth_details (provider sign-up details step). */
public final class NewLoginOauthDetailsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LoginHeaderView headerView;
    public final LinearLayout contentLayout;
    public final LoginFieldView usernameField;
    public final LoginFieldView emailField;
    public final LoginFieldView confirmField;
    public final LoginFieldView passwordField;
    public final LoginFieldView extraField;
    public final LoginCheckboxRowView termsRow;
    public final LoginCheckboxRowView newsletterRow;
    public final LoginCheckboxRowView consentRow;
    public final AppCompatButton submitButton;

    public NewLoginOauthDetailsBinding(LinearLayout rootView, LoginHeaderView headerView, LinearLayout contentLayout, LoginFieldView usernameField, LoginFieldView emailField, LoginFieldView confirmField, LoginFieldView passwordField, LoginFieldView extraField, LoginCheckboxRowView termsRow, LoginCheckboxRowView newsletterRow, LoginCheckboxRowView consentRow, AppCompatButton submitButton) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.usernameField = usernameField;
        this.emailField = emailField;
        this.confirmField = confirmField;
        this.passwordField = passwordField;
        this.extraField = extraField;
        this.termsRow = termsRow;
        this.newsletterRow = newsletterRow;
        this.consentRow = consentRow;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewLoginOauthDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.new_login_oauth_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewLoginOauthDetailsBinding bind(View root) {
        LoginHeaderView headerView = root.findViewById(R.id.oauth_details_header);
        if (headerView == null) throw missing(root, R.id.oauth_details_header);
        LinearLayout contentLayout = root.findViewById(R.id.oauth_details_content);
        if (contentLayout == null) throw missing(root, R.id.oauth_details_content);
        LoginFieldView usernameField = root.findViewById(R.id.oauth_details_username);
        if (usernameField == null) throw missing(root, R.id.oauth_details_username);
        LoginFieldView emailField = root.findViewById(R.id.oauth_details_email);
        if (emailField == null) throw missing(root, R.id.oauth_details_email);
        LoginFieldView confirmField = root.findViewById(R.id.oauth_details_email_confirm);
        if (confirmField == null) throw missing(root, R.id.oauth_details_email_confirm);
        LoginFieldView passwordField = root.findViewById(R.id.oauth_details_password);
        if (passwordField == null) throw missing(root, R.id.oauth_details_password);
        LoginFieldView extraField = root.findViewById(R.id.oauth_details_birthday);
        if (extraField == null) throw missing(root, R.id.oauth_details_birthday);
        LoginCheckboxRowView termsRow = root.findViewById(R.id.oauth_details_terms);
        if (termsRow == null) throw missing(root, R.id.oauth_details_terms);
        LoginCheckboxRowView newsletterRow = root.findViewById(R.id.oauth_details_newsletter);
        if (newsletterRow == null) throw missing(root, R.id.oauth_details_newsletter);
        LoginCheckboxRowView consentRow = root.findViewById(R.id.oauth_details_consent);
        if (consentRow == null) throw missing(root, R.id.oauth_details_consent);
        AppCompatButton submitButton = root.findViewById(R.id.oauth_details_submit);
        if (submitButton == null) throw missing(root, R.id.oauth_details_submit);
        return new NewLoginOauthDetailsBinding((LinearLayout) root, headerView, contentLayout, usernameField, emailField, confirmField, passwordField, extraField, termsRow, newsletterRow, consentRow, submitButton);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
