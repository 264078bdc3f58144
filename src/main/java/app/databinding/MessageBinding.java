/*
 * Wraps a ConstraintLayout root and a single message TextView for typed access. getRoot() returns
 * the root, and the caller supplies both views through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class MessageBinding implements ViewBinding {

    public final TextView messageText;

    public final ConstraintLayout rootLayout;

    public MessageBinding(ConstraintLayout rootView, TextView messageText) {
        this.rootLayout = rootView;
        this.messageText = messageText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
