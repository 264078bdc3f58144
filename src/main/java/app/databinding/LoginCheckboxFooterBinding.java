/*
 * Inflates a footer layout holding a checkbox row, an action button and two texts, and binds each
 * of these to a final field. inflate() always inflates without attaching and adds the root to
 * parent only when asked. It then looks up the four children in a fixed order, and the first one
 * that is missing stops the chain; its id goes into the NullPointerException message. getRoot()
 * returns the LinearLayout root.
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

import com.lannetec.app.ui.sections.loginFlow.views.LoginCheckboxRowView;

public final class LoginCheckboxFooterBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LoginCheckboxRowView checkboxRow;
    public final AppCompatButton actionButton;
    public final TextView primaryText;
    public final TextView secondaryText;

    public LoginCheckboxFooterBinding(
            LinearLayout rootView,
            LoginCheckboxRowView checkboxRow,
            AppCompatButton actionButton,
            TextView primaryText,
            TextView secondaryText) {
        this.rootView = rootView;
        this.checkboxRow = checkboxRow;
        this.actionButton = actionButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public static LoginCheckboxFooterBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the inflated layout itself rather than parent, which the
        // LinearLayout cast at the return relies on.
        View root = inflater.inflate(2131558701, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws before any
        // lookup runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // id of the view being looked up, reported if it is missing
        int id = 2131362877;
        // Each lookup is nested inside the previous null check, so a missing view skips every
        // later lookup.
        LoginCheckboxRowView checkboxRow = (LoginCheckboxRowView) ViewBindings.findChildViewById(root, id);
        if (checkboxRow != null) {
            id = 2131362878;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(root, id);
            if (actionButton != null) {
                id = 2131362879;
                TextView primaryText = (TextView) ViewBindings.findChildViewById(root, id);
                if (primaryText != null) {
                    id = 2131362880;
                    TextView secondaryText = (TextView) ViewBindings.findChildViewById(root, id);
                    if (secondaryText != null) {
                        return new LoginCheckboxFooterBinding(
                                (LinearLayout) root, checkboxRow, actionButton, primaryText, secondaryText);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that lookup's id. For example,
        // if checkboxRow is found but actionButton is not, id is 2131362878 and the message names
        // that resource.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
