package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The required permission dialog (layout required_permission): picture, title, body, the accept
 * button and the decline button. The dialog looks the views up itself and builds the binding.
 */
public final class RequiredPermissionBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final TextView body;
    @NonNull public final TextView declineButton;
    @NonNull public final TextView title;
    @NonNull public final ImageView image;
    @NonNull public final AppCompatButton acceptButton;

    public RequiredPermissionBinding(@NonNull ConstraintLayout root, @NonNull TextView body, @NonNull TextView declineButton,
                                    @NonNull TextView title, @NonNull ImageView image, @NonNull AppCompatButton acceptButton) {
        this.root = root;
        this.body = body;
        this.declineButton = declineButton;
        this.title = title;
        this.image = image;
        this.acceptButton = acceptButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
