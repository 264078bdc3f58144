package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import v2.a_2;

/**
 * Pairs a ConstraintLayout root with a single TextView, both set once in the constructor.
 */
public final class MessageBinding implements a_2 {

    public final TextView messageText;

    public final ConstraintLayout rootLayout;

    public MessageBinding(ConstraintLayout rootView, TextView messageText) {
        this.rootLayout = rootView;
        this.messageText = messageText;
    }

    @Override
    public final View b() {
        return rootLayout;
    }
}
