/*
 * Inflates or binds the new_login_register_landing layout and keeps its header, form, age-lockout
 * text, e-mail and three birth-date fields, continue button and OAuth options as public final
 * fields. inflate creates the view tree and hands it to bind. bind looks up each view by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. Only when all
 * nine views are found is the binding built, with the root cast to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;
import com.lannetec.app.ui.sections.loginFlow.views.LoginFieldView;
import com.lannetec.app.ui.sections.loginFlow.views.LoginHeaderView;
import com.lannetec.app.ui.sections.loginFlow.views.LoginOAuthOptionsView;

/** Holds the views of new_login_register_landing (registration step 1: e-mail and birth date). */
public final class NewLoginRegisterLandingBinding implements ViewBinding {
    /**
     * This is the root view that bind received; getRoot returns this same object.
     */
    public final LinearLayout rootView;
    public final LoginHeaderView header;
    public final LinearLayout registerForm;
    public final TextView ageLockout;
    public final LoginFieldView email;
    public final LoginFieldView month;
    public final LoginFieldView day;
    public final LoginFieldView year;
    public final AppCompatButton continueButton;
    public final LoginOAuthOptionsView oauthOptions;

    public NewLoginRegisterLandingBinding(LinearLayout rootView, LoginHeaderView header, LinearLayout registerForm, TextView ageLockout, LoginFieldView email, LoginFieldView month, LoginFieldView day, LoginFieldView year, AppCompatButton continueButton, LoginOAuthOptionsView oauthOptions) {
        this.rootView = rootView;
        this.header = header;
        this.registerForm = registerForm;
        this.ageLockout = ageLockout;
        this.email = email;
        this.month = month;
        this.day = day;
        this.year = year;
        this.continueButton = continueButton;
        this.oauthOptions = oauthOptions;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with parent but with attachToParent false, so the parent can still
     * supply layout params and inflate returns the root rather than parent. The view is then
     * attached by hand. parent must be non-null when attachToParent is true, or addView throws a
     * NullPointerException.
     */
    public static NewLoginRegisterLandingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.new_login_register_landing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById also matches root itself. Views are checked one at a time in field order, so if
     * both month and year are missing, the exception names register_month.
     */
    public static NewLoginRegisterLandingBinding bind(View root) {
        LoginHeaderView header = root.findViewById(R.id.register_landing_header);
        if (header == null) throw missing(root, R.id.register_landing_header);
        LinearLayout registerForm = root.findViewById(R.id.register_form);
        if (registerForm == null) throw missing(root, R.id.register_form);
        TextView ageLockout = root.findViewById(R.id.register_age_lockout);
        if (ageLockout == null) throw missing(root, R.id.register_age_lockout);
        LoginFieldView email = root.findViewById(R.id.register_email);
        if (email == null) throw missing(root, R.id.register_email);
        LoginFieldView month = root.findViewById(R.id.register_month);
        if (month == null) throw missing(root, R.id.register_month);
        LoginFieldView day = root.findViewById(R.id.register_day);
        if (day == null) throw missing(root, R.id.register_day);
        LoginFieldView year = root.findViewById(R.id.register_year);
        if (year == null) throw missing(root, R.id.register_year);
        AppCompatButton continueButton = root.findViewById(R.id.register_continue);
        if (continueButton == null) throw missing(root, R.id.register_continue);
        LoginOAuthOptionsView oauthOptions = root.findViewById(R.id.register_oauth_options);
        if (oauthOptions == null) throw missing(root, R.id.register_oauth_options);
        // Every lookup has passed by this point. The cast throws ClassCastException if root is not
        // a LinearLayout.
        return new NewLoginRegisterLandingBinding((LinearLayout) root, header, registerForm, ageLockout, email, month, day, year, continueButton, oauthOptions);
    }

    /**
     * This builds the exception but does not throw it; each caller writes throw missing(...).
     * getResourceName gives the id in package:type/name form.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
