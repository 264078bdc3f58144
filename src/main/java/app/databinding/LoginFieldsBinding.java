/*
 * Inflates a login form and binds a header, three field views, three checkbox rows and a login
 * button to final fields. inflate() inflates without attaching, adds the root to parent only on
 * request, and resolves the eight child ids in ascending order. Each lookup is nested inside the
 * previous non-null check, so one miss skips the rest, and the id variable keeps the last id tried
 * for the exception message. The constructor's parameters come in lookup order, so nameField
 * arrives last even though it is declared second.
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

public final class LoginFieldsBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LoginFieldView emailField;
    public final LoginFieldView nameField;
    public final AppCompatButton loginButton;
    public final LoginHeaderView headerView;
    public final LoginCheckboxRowView optionOne;
    public final LoginFieldView passwordField;
    public final LoginCheckboxRowView optionTwo;
    public final LoginCheckboxRowView optionThree;

    /**
     * Several parameters share a type, so swapping two LoginFieldView or LoginCheckboxRowView
     * arguments still compiles but binds the wrong views. The mapping is: fieldView → emailField,
     * fieldView2 → passwordField, fieldView3 → nameField, and rowView to rowView3 → optionOne to
     * optionThree.
     */
    public LoginFieldsBinding(
            LinearLayout linearLayout,
            LoginFieldView fieldView,
            AppCompatButton button,
            LoginHeaderView headerView,
            LoginCheckboxRowView rowView,
            LoginFieldView fieldView2,
            LoginCheckboxRowView rowView2,
            LoginCheckboxRowView rowView3,
            LoginFieldView fieldView3) {
        rootView = linearLayout;
        emailField = fieldView;
        loginButton = button;
        this.headerView = headerView;
        optionOne = rowView;
        passwordField = fieldView2;
        optionTwo = rowView2;
        optionThree = rowView3;
        nameField = fieldView3;
    }

    public static LoginFieldsBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps root as the new layout rather than parent; the LinearLayout
        // cast at the return assumes the layout's top element is a LinearLayout.
        View root = inflater.inflate(2131558703, parent, false);
        // Adding the view here attaches it while still leaving root pointing at the inflated
        // layout; parent must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        // id of the view being looked up, reported if it is missing
        int id = 2131362885;
        // ViewBindings.findChildViewById searches below root, and a null result for any id
        // abandons the rest of the chain.
        LoginFieldView emailField = (LoginFieldView) ViewBindings.findChildViewById(root, id);
        if (emailField != null) {
            id = 2131362887;
            AppCompatButton loginButton = (AppCompatButton) ViewBindings.findChildViewById(root, id);
            if (loginButton != null) {
                id = 2131362891;
                LoginHeaderView headerView = (LoginHeaderView) ViewBindings.findChildViewById(root, id);
                if (headerView != null) {
                    id = 2131362895;
                    LoginCheckboxRowView optionOne = (LoginCheckboxRowView) ViewBindings.findChildViewById(root, id);
                    if (optionOne != null) {
                        id = 2131362896;
                        LoginFieldView passwordField = (LoginFieldView) ViewBindings.findChildViewById(root, id);
                        if (passwordField != null) {
                            id = 2131362897;
                            LoginCheckboxRowView optionTwo = (LoginCheckboxRowView) ViewBindings.findChildViewById(root, id);
                            if (optionTwo != null) {
                                id = 2131362898;
                                LoginCheckboxRowView optionThree = (LoginCheckboxRowView) ViewBindings.findChildViewById(root, id);
                                if (optionThree != null) {
                                    id = 2131362899;
                                    LoginFieldView nameField = (LoginFieldView) ViewBindings.findChildViewById(root, id);
                                    if (nameField != null) {
                                        // The arguments follow the lookup order, which matches the
                                        // constructor's parameter order one for one.
                                        return new LoginFieldsBinding((LinearLayout) root, emailField, loginButton,
                                                headerView, optionOne, passwordField, optionTwo, optionThree,
                                                nameField);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to optionTwo is found but optionThree is null, id equals
        // 2131362898 and the message names that resource.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
