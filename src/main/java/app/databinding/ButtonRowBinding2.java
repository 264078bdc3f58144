package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import v2.a_2;

/**
 * Pairs a LinearLayout root with one AppCompatButton, and both are kept as final fields.
 */
public final class ButtonRowBinding2 implements a_2 {

    public final AppCompatButton actionButton;

    public final LinearLayout rootLayout;

    public ButtonRowBinding2(LinearLayout rootView,
            AppCompatButton actionButton) {
        this.rootLayout = rootView;
        this.actionButton = actionButton;
    }

    @Override
    public final View b() {
        return rootLayout;
    }
}
