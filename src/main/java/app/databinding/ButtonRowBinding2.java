/*
 * Wraps a LinearLayout root and one button so callers use typed fields, and getRoot() returns the
 * root. The class has no inflate method, so the caller supplies both views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding2 implements ViewBinding {

    public final AppCompatButton actionButton;

    public final LinearLayout rootLayout;

    public ButtonRowBinding2(LinearLayout rootView,
            AppCompatButton actionButton) {
        this.rootLayout = rootView;
        this.actionButton = actionButton;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
