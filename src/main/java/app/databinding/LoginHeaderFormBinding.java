/*
 * Inflates a small form of a header, one field view and a submit button, and binds these three to
 * final fields. inflate() checks four ids in turn and throws a NullPointerException naming the
 * first one that is missing. A TextView with id 2131362883 has to exist for binding to succeed,
 * but it is not kept in any field. getRoot() returns the root LinearLayout.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.lannetec.app.ui.sections.loginFlow.views.LoginFieldView;
import com.lannetec.app.ui.sections.loginFlow.views.LoginHeaderView;

public final class LoginHeaderFormBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LoginFieldView fieldView;
    public final LoginHeaderView headerView;
    public final AppCompatButton submitButton;

    public LoginHeaderFormBinding(
            LinearLayout linearLayout,
            LoginFieldView fieldView,
            LoginHeaderView headerView,
            AppCompatButton button) {
        rootView = linearLayout;
        this.fieldView = fieldView;
        this.headerView = headerView;
        submitButton = button;
    }

    public static LoginHeaderFormBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps root as the new layout; the addView below attaches it only
        // when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(2131558702, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id of the view being looked up, reported if it is missing
        int id = 2131362881;
        LoginFieldView fieldView = (LoginFieldView) ViewBindings.findChildViewById(root, id);
        if (fieldView != null) {
            id = 2131362882;
            LoginHeaderView headerView = (LoginHeaderView) ViewBindings.findChildViewById(root, id);
            if (headerView != null) {
                id = 2131362883;
                // Only this TextView's presence is checked. Its reference is dropped, so callers
                // that need it must look it up from root themselves.
                if ((TextView) ViewBindings.findChildViewById(root, id) != null) {
                    id = 2131362884;
                    AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(root, id);
                    if (submitButton != null) {
                        // The LinearLayout cast assumes the layout's top element is a
                        // LinearLayout.
                        return new LoginHeaderFormBinding((LinearLayout) root, fieldView, headerView, submitButton);
                    }
                }
            }
        }
        // For example, if headerView is found but the TextView is not, id is 2131362883 when the
        // message is built.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
