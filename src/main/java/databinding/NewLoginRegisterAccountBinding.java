/*
 * Binds the new_login_register_account layout: a LinearLayout root with a header, username,
 * password and password-confirm inputs, checkbox rows for terms, privacy and newsletter, and a
 * continue button. inflate creates the tree and calls bind, which finds and checks each child by
 * id. If a child is missing, bind throws NullPointerException naming the first one; otherwise it
 * returns a binding whose public final fields point at the views. The constructor stores what it
 * is given; presence is enforced only in bind.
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

/** Holds the views of new_login_register_account (registration step 2: account). */
public final class NewLoginRegisterAccountBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LoginHeaderView header;
    public final LoginFieldView username;
    public final LoginFieldView password;
    public final LoginFieldView passwordConfirm;
    public final LoginCheckboxRowView tosCheckbox;
    public final LoginCheckboxRowView privacyCheckbox;
    public final LoginCheckboxRowView newsletterCheckbox;
    public final AppCompatButton continueButton;

    /**
     * Parameter order equals field order. Keep the two in step when adding a view: bind passes
     * arguments positionally and several share a type, so a swap would compile but bind the wrong
     * view.
     */
    public NewLoginRegisterAccountBinding(LinearLayout rootView, LoginHeaderView header, LoginFieldView username, LoginFieldView password, LoginFieldView passwordConfirm, LoginCheckboxRowView tosCheckbox, LoginCheckboxRowView privacyCheckbox, LoginCheckboxRowView newsletterCheckbox, AppCompatButton continueButton) {
        this.rootView = rootView;
        this.header = header;
        this.username = username;
        this.password = password;
        this.passwordConfirm = passwordConfirm;
        this.tosCheckbox = tosCheckbox;
        this.privacyCheckbox = privacyCheckbox;
        this.newsletterCheckbox = newsletterCheckbox;
        this.continueButton = continueButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing parent with attachToRoot false gives the root LayoutParams from parent without
     * adding it. The addView below attaches it only when asked, and parent must then be non-null.
     */
    public static NewLoginRegisterAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.new_login_register_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each view is checked right after its lookup. With register_password missing, the method
     * throws naming that id and never looks up the confirm field, the checkboxes or the button.
     */
    public static NewLoginRegisterAccountBinding bind(View root) {
        LoginHeaderView header = root.findViewById(R.id.register_account_header);
        if (header == null) throw missing(root, R.id.register_account_header);
        LoginFieldView username = root.findViewById(R.id.register_username);
        if (username == null) throw missing(root, R.id.register_username);
        LoginFieldView password = root.findViewById(R.id.register_password);
        if (password == null) throw missing(root, R.id.register_password);
        LoginFieldView passwordConfirm = root.findViewById(R.id.register_password_confirm);
        if (passwordConfirm == null) throw missing(root, R.id.register_password_confirm);
        LoginCheckboxRowView tosCheckbox = root.findViewById(R.id.register_tos);
        if (tosCheckbox == null) throw missing(root, R.id.register_tos);
        LoginCheckboxRowView privacyCheckbox = root.findViewById(R.id.register_privacy);
        if (privacyCheckbox == null) throw missing(root, R.id.register_privacy);
        LoginCheckboxRowView newsletterCheckbox = root.findViewById(R.id.register_newsletter);
        if (newsletterCheckbox == null) throw missing(root, R.id.register_newsletter);
        AppCompatButton continueButton = root.findViewById(R.id.register_account_continue);
        if (continueButton == null) throw missing(root, R.id.register_account_continue);
        // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
        return new NewLoginRegisterAccountBinding((LinearLayout) root, header, username, password, passwordConfirm, tosCheckbox, privacyCheckbox, newsletterCheckbox, continueButton);
    }

    /**
     * Returns rather than throws, so each call site reads throw missing(...). getResourceName
     * gives the package:type/name form of id for the message.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
