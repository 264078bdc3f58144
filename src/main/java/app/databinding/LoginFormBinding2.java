/*
 * Inflates a larger login form that has a nested content layout, a header, five field views, three
 * checkbox rows and a submit button, and binds each one to a final field. inflate() inflates
 * without attaching, optionally adds the root to parent, and then runs eleven id lookups nested so
 * that the first null ends the search. That missing view is reported by resource name in a
 * NullPointerException. The constructor maps its generic parameter names to fields by position,
 * and getRoot() returns the outer LinearLayout.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.lannetec.app.ui.sections.loginFlow.views.LoginCheckboxRowView;
import com.lannetec.app.ui.sections.loginFlow.views.LoginFieldView;
import com.lannetec.app.ui.sections.loginFlow.views.LoginHeaderView;

public final class LoginFormBinding2 implements ViewBinding {

    public final LinearLayout rootView;

    public final LinearLayout contentLayout;
    public final LoginFieldView extraField;
    public final LoginHeaderView headerView;
    public final LoginFieldView confirmField;
    public final LoginFieldView emailField;
    public final LoginCheckboxRowView newsletterRow;
    public final LoginFieldView passwordField;
    public final LoginCheckboxRowView rememberRow;
    public final AppCompatButton submitButton;
    public final LoginCheckboxRowView termsRow;
    public final LoginFieldView usernameField;

    /**
     * Positional mapping: the second LinearLayout → contentLayout, button → submitButton,
     * fieldView → usernameField, fieldView2 → passwordField, fieldView3 → emailField, rowView,
     * rowView2, rowView3 → rememberRow, termsRow, newsletterRow, fieldView4 → confirmField,
     * fieldView5 → extraField.
     */
    public LoginFormBinding2(
            LinearLayout linearLayout,
            LinearLayout linearLayout2,
            AppCompatButton button,
            LoginFieldView fieldView,
            LoginFieldView fieldView2,
            LoginHeaderView headerView,
            LoginFieldView fieldView3,
            LoginCheckboxRowView rowView,
            LoginCheckboxRowView rowView2,
            LoginCheckboxRowView rowView3,
            LoginFieldView fieldView4,
            LoginFieldView fieldView5) {
        rootView = linearLayout;
        contentLayout = linearLayout2;
        submitButton = button;
        usernameField = fieldView;
        passwordField = fieldView2;
        this.headerView = headerView;
        emailField = fieldView3;
        rememberRow = rowView;
        termsRow = rowView2;
        newsletterRow = rowView3;
        confirmField = fieldView4;
        extraField = fieldView5;
    }

    public static LoginFormBinding2 inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes root the layout's own top view; the return casts it to
        // LinearLayout, which throws ClassCastException if the layout's top element is anything
        // else.
        View root = inflater.inflate(2131558700, parent, false);
        // Attaching through addView rather than through inflate keeps root unchanged; parent must
        // be non-null here.
        if (attachToParent) {
            parent.addView(root);
        }
        // id of the view being looked up, reported if it is missing
        int id = 2131362864;
        // contentLayout is an inner container kept apart from root. Both are LinearLayouts, so
        // swapping them in the constructor call would compile without complaint.
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
        if (contentLayout != null) {
            // The ids run from 2131362864 to 2131362874 in steps of one. Each is assigned before
            // its lookup, so a failure always reports the id that was actually tried.
            id = 2131362865;
            AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(root, id);
            if (submitButton != null) {
                id = 2131362866;
                LoginFieldView usernameField = (LoginFieldView) ViewBindings.findChildViewById(root, id);
                if (usernameField != null) {
                    id = 2131362867;
                    LoginFieldView passwordField = (LoginFieldView) ViewBindings.findChildViewById(root, id);
                    if (passwordField != null) {
                        id = 2131362868;
                        LoginHeaderView headerView = (LoginHeaderView) ViewBindings.findChildViewById(root, id);
                        if (headerView != null) {
                            id = 2131362869;
                            LoginFieldView emailField = (LoginFieldView) ViewBindings.findChildViewById(root, id);
                            if (emailField != null) {
                                id = 2131362870;
                                // The three checkbox rows are looked up one after another and keep
                                // that order as rememberRow, termsRow and newsletterRow.
                                LoginCheckboxRowView rememberRow = (LoginCheckboxRowView) ViewBindings.findChildViewById(root, id);
                                if (rememberRow != null) {
                                    id = 2131362871;
                                    LoginCheckboxRowView termsRow = (LoginCheckboxRowView) ViewBindings.findChildViewById(root, id);
                                    if (termsRow != null) {
                                        id = 2131362872;
                                        LoginCheckboxRowView newsletterRow = (LoginCheckboxRowView) ViewBindings.findChildViewById(root, id);
                                        if (newsletterRow != null) {
                                            id = 2131362873;
                                            LoginFieldView confirmField = (LoginFieldView) ViewBindings.findChildViewById(root, id);
                                            if (confirmField != null) {
                                                id = 2131362874;
                                                LoginFieldView extraField = (LoginFieldView) ViewBindings.findChildViewById(root, id);
                                                if (extraField != null) {
                                                    // The arguments follow the lookup order, which is
                                                    // also the constructor's parameter order.
                                                    return new LoginFormBinding2(
                                                            (LinearLayout) root,
                                                            contentLayout,
                                                            submitButton,
                                                            usernameField,
                                                            passwordField,
                                                            headerView,
                                                            emailField,
                                                            rememberRow,
                                                            termsRow,
                                                            newsletterRow,
                                                            confirmField,
                                                            extraField);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the termsRow lookup returns null, id is 2131362871, no later view is
        // searched, and the message carries that resource's name.
        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        // Returns the same object that inflate() produced, not contentLayout.
        return rootView;
    }
}
