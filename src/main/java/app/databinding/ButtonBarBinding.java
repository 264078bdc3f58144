/*
 * Binds the button_bar layout, whose root is a LinearLayout with a message TextView and two
 * AppCompatButtons. inflate builds the tree and attaches it only on request. It then checks the
 * child IDs one at a time inside a labeled block. The result is either a binding or a
 * NullPointerException that names the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of button_bar in final fields set once by the constructor, which stores what it
 * is given without checking.
 */
public final class ButtonBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final AppCompatButton negativeButton;

    @NonNull
    public final AppCompatButton positiveButton;

    public ButtonBarBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView messageText,
        @NonNull AppCompatButton negativeButton,
        @NonNull AppCompatButton positiveButton
    ) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout, optionally attaches it to the parent and binds its views.
     */
    @NonNull
    public static ButtonBarBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing parent with attachToRoot false makes the inflater derive layout params from
        // parent without adding the view; the explicit addView below does the attaching.
        View rootView = inflater.inflate(R.layout.button_bar, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        // Each failed lookup breaks out of this block with id still set to the missing view's ID.
        // Control reaches the throw after the block only on failure, and a full pass returns from
        // inside.
        missingId: {
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.negative_button;
            AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.positive_button;
            AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            // dialog_title must exist as well. A layout without it throws even when the three
            // stored views are present.
            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a LinearLayout.
            return new ButtonBarBinding((LinearLayout) rootView, messageText, negativeButton,
                positiveButton);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
