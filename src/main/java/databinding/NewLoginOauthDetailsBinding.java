/*
 * Binds the new_login_oauth_details layout: a LinearLayout root with a header, display-name and
 * email inputs, a birthday LinearLayout, month, day and year inputs, three checkbox rows and a
 * submit button. inflate creates the tree and passes the root to bind. bind looks up each of the
 * eleven children by id and throws NullPointerException naming the first missing one; otherwise it
 * returns a binding with each child in a public final field. Several field names differ from their
 * ids; the field comments give which id each holds.
 */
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
    /**
     * Bound to oauth_details_display_name.
     */
    public final LoginFieldView confirmField;
    /**
     * Bound to oauth_details_email.
     */
    public final LoginFieldView passwordField;
    /**
     * Bound to the LinearLayout with id oauth_details_birthday.
     */
    public final LinearLayout contentLayout;
    /**
     * Bound to oauth_details_month.
     */
    public final LoginFieldView emailField;
    /**
     * Bound to oauth_details_day.
     */
    public final LoginFieldView usernameField;
    /**
     * Bound to oauth_details_year.
     */
    public final LoginFieldView extraField;
    /**
     * Bound to oauth_details_tos.
     */
    public final LoginCheckboxRowView newsletterRow;
    /**
     * Bound to oauth_details_privacy.
     */
    public final LoginCheckboxRowView termsRow;
    /**
     * Bound to oauth_details_newsletter.
     */
    public final LoginCheckboxRowView consentRow;
    public final AppCompatButton submitButton;

    public NewLoginOauthDetailsBinding(LinearLayout rootView, LoginHeaderView headerView, LoginFieldView confirmField, LoginFieldView passwordField, LinearLayout contentLayout, LoginFieldView emailField, LoginFieldView usernameField, LoginFieldView extraField, LoginCheckboxRowView newsletterRow, LoginCheckboxRowView termsRow, LoginCheckboxRowView consentRow, AppCompatButton submitButton) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.confirmField = confirmField;
        this.passwordField = passwordField;
        this.contentLayout = contentLayout;
        this.emailField = emailField;
        this.usernameField = usernameField;
        this.extraField = extraField;
        this.newsletterRow = newsletterRow;
        this.termsRow = termsRow;
        this.consentRow = consentRow;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true; the root is added by hand after
     * inflation.
     */
    public static NewLoginOauthDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.new_login_oauth_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each lookup before the next, in the order header, display name, email, birthday,
     * month, day, year, tos, privacy, newsletter, submit. For example, a layout lacking only
     * oauth_details_privacy fails naming that id after eight successful lookups.
     */
    public static NewLoginOauthDetailsBinding bind(View root) {
        LoginHeaderView headerView = root.findViewById(R.id.oauth_details_header);
        if (headerView == null) throw missing(root, R.id.oauth_details_header);
        LoginFieldView confirmField = root.findViewById(R.id.oauth_details_display_name);
        if (confirmField == null) throw missing(root, R.id.oauth_details_display_name);
        LoginFieldView passwordField = root.findViewById(R.id.oauth_details_email);
        if (passwordField == null) throw missing(root, R.id.oauth_details_email);
        LinearLayout contentLayout = root.findViewById(R.id.oauth_details_birthday);
        if (contentLayout == null) throw missing(root, R.id.oauth_details_birthday);
        LoginFieldView emailField = root.findViewById(R.id.oauth_details_month);
        if (emailField == null) throw missing(root, R.id.oauth_details_month);
        LoginFieldView usernameField = root.findViewById(R.id.oauth_details_day);
        if (usernameField == null) throw missing(root, R.id.oauth_details_day);
        LoginFieldView extraField = root.findViewById(R.id.oauth_details_year);
        if (extraField == null) throw missing(root, R.id.oauth_details_year);
        LoginCheckboxRowView newsletterRow = root.findViewById(R.id.oauth_details_tos);
        if (newsletterRow == null) throw missing(root, R.id.oauth_details_tos);
        LoginCheckboxRowView termsRow = root.findViewById(R.id.oauth_details_privacy);
        if (termsRow == null) throw missing(root, R.id.oauth_details_privacy);
        LoginCheckboxRowView consentRow = root.findViewById(R.id.oauth_details_newsletter);
        if (consentRow == null) throw missing(root, R.id.oauth_details_newsletter);
        AppCompatButton submitButton = root.findViewById(R.id.oauth_details_submit);
        if (submitButton == null) throw missing(root, R.id.oauth_details_submit);
        // Arguments follow field declaration order. Five are LoginFieldView and three
        // LoginCheckboxRowView, so a positional swap would compile and bind the wrong view.
        return new NewLoginOauthDetailsBinding((LinearLayout) root, headerView, confirmField, passwordField, contentLayout, emailField, usernameField, extraField, newsletterRow, termsRow, consentRow, submitButton);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
