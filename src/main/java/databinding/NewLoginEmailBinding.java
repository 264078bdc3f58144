/*
 * Binds the new_login_email layout: a LinearLayout root with a LoginHeaderView, two LoginFieldView
 * inputs and a button. inflate creates the tree and calls bind, which looks up and checks each
 * view in turn. If any view is absent, bind throws NullPointerException naming it; otherwise it
 * returns the binding with the views in public final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;
import com.lannetec.app.ui.sections.loginFlow.views.LoginFieldView;
import com.lannetec.app.ui.sections.loginFlow.views.LoginHeaderView;

/** Holds the views of new_login_email (e-mail or username and password login step). */
public final class NewLoginEmailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LoginHeaderView loginHeader;
    /**
     * Bound to the view with id login_email_username.
     */
    public final LoginFieldView secondField;
    /**
     * Bound to the view with id login_email_password, so firstField is the password input and
     * secondField the username input.
     */
    public final LoginFieldView firstField;
    public final AppCompatButton button;

    public NewLoginEmailBinding(LinearLayout rootView, LoginHeaderView loginHeader, LoginFieldView secondField, LoginFieldView firstField, AppCompatButton button) {
        this.rootView = rootView;
        this.loginHeader = loginHeader;
        this.secondField = secondField;
        this.firstField = firstField;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewLoginEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.new_login_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is checked at once, so once one fails no later lookup runs. The order header,
     * username, password, button decides which id the message names.
     */
    public static NewLoginEmailBinding bind(View root) {
        LoginHeaderView loginHeader = root.findViewById(R.id.login_email_header);
        if (loginHeader == null) throw missing(root, R.id.login_email_header);
        LoginFieldView secondField = root.findViewById(R.id.login_email_username);
        if (secondField == null) throw missing(root, R.id.login_email_username);
        LoginFieldView firstField = root.findViewById(R.id.login_email_password);
        if (firstField == null) throw missing(root, R.id.login_email_password);
        AppCompatButton button = root.findViewById(R.id.login_email_button);
        if (button == null) throw missing(root, R.id.login_email_button);
        // secondField is passed before firstField to match the constructor. The cast throws
        // ClassCastException if the top element is not a LinearLayout.
        return new NewLoginEmailBinding((LinearLayout) root, loginHeader, secondField, firstField, button);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
