/*
 * Wraps an already built LinearLayout as a ViewBinding so it can be handled like other bindings.
 * getRoot returns that same layout, and instances come only from the public constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

public final class ButtonContainerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ButtonContainerBinding(LinearLayout linearLayout, AppCompatButton appCompatButton) {
        this.rootView = linearLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
