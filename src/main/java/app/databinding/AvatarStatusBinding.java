/*
 * Inflates the avatar_status layout and gathers its required child views into final fields, so
 * callers reach them without repeated lookups. The static inflate method looks up each child in a
 * fixed order and calls the constructor only when every one is found. getRoot then hands back the
 * ConstraintLayout root so it can be added to a hierarchy.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class AvatarStatusBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CircleImageView avatarImage;
    public final ProgressBar spinner;
    public final ImageView imageView;
    public final ProgressBar loadingBar;
    public final LinearLayout layout;
    public final TextView titleText;
    public final TextView statusText;

    /**
     * Stores references only. inflate maps avatar_status_spinner to spinner, image_progress to
     * loadingBar, status_message to layout, title to titleText and txtStatus to statusText.
     */
    public AvatarStatusBinding(ConstraintLayout constraintLayout, CircleImageView avatarImage, ProgressBar spinner, ImageView imageView, ProgressBar loadingBar, LinearLayout layout, TextView titleText, TextView statusText) {
        this.rootView = constraintLayout;
        this.avatarImage = avatarImage;
        this.spinner = spinner;
        this.imageView = imageView;
        this.loadingBar = loadingBar;
        this.layout = layout;
        this.titleText = titleText;
        this.statusText = statusText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static AvatarStatusBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root stays detached and the caller must
        // add getRoot() to a container itself.
        View root = inflater.inflate(R.layout.avatar_status, null, false);
        // id always names the lookup being tried, so the exception reports the first missing view.
        // For example, if avatar_image is found but avatar_status_spinner is not, id is
        // avatar_status_spinner when control falls through.
        int id = R.id.avatar_image;
        CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(root, R.id.avatar_image);
        if (avatarImage != null) {
            id = R.id.avatar_status_spinner;
            ProgressBar avatarStatusSpinner = (ProgressBar) ViewBindings.findChildViewById(root, R.id.avatar_status_spinner);
            if (avatarStatusSpinner != null) {
                id = R.id.image;
                ImageView image = (ImageView) ViewBindings.findChildViewById(root, R.id.image);
                if (image != null) {
                    id = R.id.image_progress;
                    ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.image_progress);
                    if (loadingBar != null) {
                        id = R.id.status_message;
                        LinearLayout statusMessage = (LinearLayout) ViewBindings.findChildViewById(root, R.id.status_message);
                        if (statusMessage != null) {
                            id = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(root, R.id.title);
                            if (title != null) {
                                id = R.id.txtStatus;
                                TextView txtStatus = (TextView) ViewBindings.findChildViewById(root, R.id.txtStatus);
                                if (txtStatus != null) {
                                    // Reached only when every lookup succeeded. The cast throws
                                    // ClassCastException if the layout's root element is not a
                                    // ConstraintLayout.
                                    return new AvatarStatusBinding((ConstraintLayout) root, avatarImage, avatarStatusSpinner, image, loadingBar, statusMessage, title, txtStatus);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // points at the exact layout element.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
