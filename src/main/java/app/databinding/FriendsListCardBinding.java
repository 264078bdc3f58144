/*
 * Gives typed access to the views of the friends_list_card layout: its ConstraintLayout root plus
 * ten child views for the avatar, icons, name, status and nameplate. A caller either inflates the
 * layout through an inflate overload, which passes the new root to bind, or hands an already
 * inflated view to bind. bind looks the children up by id in a fixed order and builds the binding
 * only when all ten are found. The first id that is not found ends the search and is reported in a
 * NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

/** Views of R.layout.friends_list_card, looked up by id as a generated view binding does. */
public final class FriendsListCardBinding implements ViewBinding {
    /**
     * Root of the inflated card; bind casts the view it is given to ConstraintLayout, so the
     * layout's top view must be of that type.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final ProgressBar avatarLoading;
    @NonNull
    public final ImageView iconFrame;
    @NonNull
    public final ImageView discordIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ImageView nameplateImage;
    @NonNull
    public final ProgressBar nameplateProgress;
    @NonNull
    public final ImageView nameplateEffect;

    /**
     * Stores the views as given and checks none of them; bind is the path that makes sure each one
     * exists before calling this.
     */
    public FriendsListCardBinding(@NonNull ConstraintLayout root, @NonNull CircleImageView avatar, @NonNull ProgressBar avatarLoading, @NonNull ImageView iconFrame, @NonNull ImageView discordIcon, @NonNull TextView nameText, @NonNull ImageView statusIcon, @NonNull TextView statusText, @NonNull ImageView nameplateImage, @NonNull ProgressBar nameplateProgress, @NonNull ImageView nameplateEffect) {
        this.root = root;
        this.avatar = avatar;
        this.avatarLoading = avatarLoading;
        this.iconFrame = iconFrame;
        this.discordIcon = discordIcon;
        this.nameText = nameText;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.nameplateImage = nameplateImage;
        this.nameplateProgress = nameplateProgress;
        this.nameplateEffect = nameplateEffect;
    }

    /**
     * Fulfils ViewBinding by returning the stored root, the view a caller adds to a parent or
     * displays.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and is attached
     * nowhere; the caller must add it itself.
     */
    @NonNull
    public static FriendsListCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FriendsListCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the layout's own root rather than
        // parent, so bind receives the card itself; passing parent still lets the inflater build
        // layout params that suit it.
        View root = inflater.inflate(R.layout.friends_list_card, parent, false);
        // Attaching is done by hand after inflating; attachToParent true needs a non-null parent,
        // since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FriendsListCardBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was not
        // found.
        int id;
        // Any lookup that returns null breaks out of this block, which skips the remaining lookups
        // and the constructor and falls through to the exception below.
        missingId: {
            id = R.id.avatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.avatar_loading;
            ProgressBar avatarLoading = ViewBindings.findChildViewById(rootView, id);
            if (avatarLoading == null) {
                break missingId;
            }
            id = R.id.icon_frame;
            ImageView iconFrame = ViewBindings.findChildViewById(rootView, id);
            if (iconFrame == null) {
                break missingId;
            }
            id = R.id.discord_icon;
            ImageView discordIcon = ViewBindings.findChildViewById(rootView, id);
            if (discordIcon == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.status_icon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.nameplate_image;
            ImageView nameplateImage = ViewBindings.findChildViewById(rootView, id);
            if (nameplateImage == null) {
                break missingId;
            }
            id = R.id.nameplate_progress;
            ProgressBar nameplateProgress = ViewBindings.findChildViewById(rootView, id);
            if (nameplateProgress == null) {
                break missingId;
            }
            id = R.id.nameplate_effect;
            ImageView nameplateEffect = ViewBindings.findChildViewById(rootView, id);
            if (nameplateEffect == null) {
                break missingId;
            }
            // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new FriendsListCardBinding((ConstraintLayout) rootView, avatar, avatarLoading, iconFrame, discordIcon, nameText, statusIcon, statusText, nameplateImage, nameplateProgress, nameplateEffect);
        }
        // Turns the failed id into its full resource name; for example, if avatar is found but
        // avatar_loading is not, id is R.id.avatar_loading here and the name ends in
        // id/avatar_loading.
        String missingName = rootView.getResources().getResourceName(id);
        // Because of this throw, bind never returns a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
