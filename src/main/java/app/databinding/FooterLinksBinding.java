/*
 * Holds a LoginFooterLinksView root and two text views inside it, stored as the constructor
 * receives them. getRoot returns the footer view so it can be attached elsewhere.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lannetec.app.ui.sections.loginFlow.views.LoginFooterLinksView;

public final class FooterLinksBinding implements ViewBinding {
    public final LoginFooterLinksView rootView;
    public final TextView textA;
    public final TextView textB;

    public FooterLinksBinding(LoginFooterLinksView root, TextView textA, TextView textB) {
        this.rootView = root;
        this.textA = textA;
        this.textB = textB;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
