/*
 * Binds the dialog_user layout: a LinearLayout root with title, subtitle and footer texts, an
 * action button, and an avatar image with its progress bar. inflate builds the tree, attaches it
 * on request, and checks seven child IDs in a fixed order inside a labeled block. Six of the found
 * views and the root go into final fields. The first missing ID ends the call with a
 * NullPointerException that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUserBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Filled from the view with ID confirm_button.
     */
    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView footerText;

    public DialogUserBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull AppCompatButton actionButton,
        @NonNull CircleImageView avatarImage,
        @NonNull ProgressBar progressBar,
        @NonNull TextView footerText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.progressBar = progressBar;
        this.footerText = footerText;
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
    public static DialogUserBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing parent with attachToRoot false gives the root layout params from parent without
        // adding it; adding happens below only when asked.
        View rootView = inflater.inflate(R.layout.dialog_user, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        // id is updated before every lookup, so a break leaves it naming the view that was absent;
        // success returns from inside the block.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // Each lookup's result is cast to its variable's type, so a view of another type under
            // this ID fails with ClassCastException rather than the missing-view message.
            id = R.id.avatar_image;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // avatar_container is required as well, as a ConstraintLayout. If it is absent, the
            // exception names it even when every stored view exists.
            id = R.id.avatar_container;
            ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.avatar_progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // footerText is taken from the view with ID heading_text and is checked last, so it is
            // named only when all earlier IDs were found.
            id = R.id.heading_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root, and the arguments follow the constructor's
            // parameter order.
            return new DialogUserBinding((LinearLayout) rootView, titleText, subtitleText,
                actionButton, avatarImage, progressBar, footerText);
        }
        // getResourceName gives the readable resource name of the missing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
