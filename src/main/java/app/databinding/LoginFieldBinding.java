/*
 * Groups the child views of a login field around the LoginFieldView that owns them: a clear
 * button, a counter, the text input, its label and a password toggle. The constructor only stores
 * them, and getRoot returns that field view.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lannetec.app.ui.sections.loginFlow.views.LoginFieldView;

/** Holds the children of a LoginFieldView (login_field, merged into the view itself). */
public final class LoginFieldBinding implements ViewBinding {
    public final LoginFieldView rootView;
    public final ImageButton clearButton;
    public final TextView counterText;
    public final EditText loginFieldInput;
    public final TextView loginFieldLabel;
    public final ImageButton passwordToggle;

    /**
     * clearButton and passwordToggle are both ImageButton, so swapping them at the call site
     * compiles but binds each to the other's view.
     */
    public LoginFieldBinding(LoginFieldView rootView, ImageButton clearButton, TextView counterText, EditText loginFieldInput, TextView loginFieldLabel, ImageButton passwordToggle) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.counterText = counterText;
        this.loginFieldInput = loginFieldInput;
        this.loginFieldLabel = loginFieldLabel;
        this.passwordToggle = passwordToggle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
