/*
 * Inflates or binds world_list_item and keeps the texts from world_name_text and
 * instance_name_text, three image views, the friends-in-room label and count, and two buttons
 * under a ConstraintLayout root. inflate hands the new tree to bind. bind looks up the nine ids in
 * order with ViewBindings.findChildViewById inside a labelled block, keeping the current id in a
 * local. The first miss breaks out to one throw naming that id, and a complete set is passed to
 * the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.world_list_item, looked up by id as a generated view binding does. */
public final class WorldListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView text2;
    @NonNull
    public final ImageView textError;
    @NonNull
    public final ImageView friendsInRoomImage;
    @NonNull
    public final TextView friendsInRoomLabel;
    @NonNull
    public final TextView friendsInRoomCount;
    @NonNull
    public final ImageView ageGate;
    @NonNull
    public final Button buttonjoin;
    @NonNull
    public final Button buttonopen;

    /**
     * All ten arguments are stored as given. bind supplies them only after every lookup has
     * succeeded.
     */
    public WorldListItemBinding(@NonNull ConstraintLayout root, @NonNull TextView text, @NonNull TextView text2, @NonNull ImageView textError, @NonNull ImageView friendsInRoomImage, @NonNull TextView friendsInRoomLabel, @NonNull TextView friendsInRoomCount, @NonNull ImageView ageGate, @NonNull Button buttonjoin, @NonNull Button buttonopen) {
        this.root = root;
        this.text = text;
        this.text2 = text2;
        this.textError = textError;
        this.friendsInRoomImage = friendsInRoomImage;
        this.friendsInRoomLabel = friendsInRoomLabel;
        this.friendsInRoomCount = friendsInRoomCount;
        this.ageGate = ageGate;
        this.buttonjoin = buttonjoin;
        this.buttonopen = buttonopen;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static WorldListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorldListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.world_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorldListItemBinding bind(@NonNull View rootView) {
        // Declared without a value. Each step assigns it just before its lookup, so at any break
        // it names the view that was not found.
        int id;
        missingId: {
            id = R.id.world_name_text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            id = R.id.instance_name_text;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }
            id = R.id.world_thumbnail;
            ImageView textError = ViewBindings.findChildViewById(rootView, id);
            if (textError == null) {
                break missingId;
            }
            id = R.id.region_icon;
            ImageView friendsInRoomImage = ViewBindings.findChildViewById(rootView, id);
            if (friendsInRoomImage == null) {
                break missingId;
            }
            id = R.id.friends_in_room_label;
            TextView friendsInRoomLabel = ViewBindings.findChildViewById(rootView, id);
            if (friendsInRoomLabel == null) {
                break missingId;
            }
            id = R.id.friends_in_room_count;
            TextView friendsInRoomCount = ViewBindings.findChildViewById(rootView, id);
            if (friendsInRoomCount == null) {
                break missingId;
            }
            id = R.id.age_gate_icon;
            ImageView ageGate = ViewBindings.findChildViewById(rootView, id);
            if (ageGate == null) {
                break missingId;
            }
            id = R.id.join_button;
            Button buttonjoin = ViewBindings.findChildViewById(rootView, id);
            if (buttonjoin == null) {
                break missingId;
            }
            id = R.id.open_button;
            Button buttonopen = ViewBindings.findChildViewById(rootView, id);
            if (buttonopen == null) {
                break missingId;
            }
            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new WorldListItemBinding((ConstraintLayout) rootView, text, text2, textError, friendsInRoomImage, friendsInRoomLabel, friendsInRoomCount, ageGate, buttonjoin, buttonopen);
        }
        // For example, if every view through age_gate_icon is present but join_button is missing,
        // id is R.id.join_button here. The message then reads "Missing required view with ID: "
        // followed by its package:type/name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
