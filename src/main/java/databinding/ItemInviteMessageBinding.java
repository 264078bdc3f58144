/*
 * Binds one row of the invite-message list (item_invite_message layout): an outer LinearLayout
 * root, an inner item layout, the message text, a selected-state icon, an edit icon and a divider.
 * inflate creates the tree and passes it to bind. bind resolves each child in order and throws
 * NullPointerException naming the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * Views of one saved invite message row (item_invite_message.xml).
 */
public final class ItemInviteMessageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout itemLayout;
    public final TextView messageText;
    public final ImageView selectedIcon;
    public final ImageView editButton;
    /**
     * Typed as plain View, so any view class carrying invite_message_divider is accepted.
     */
    public final View divider;

    public ItemInviteMessageBinding(LinearLayout rootView, LinearLayout itemLayout, TextView messageText, ImageView selectedIcon, ImageView editButton, View divider) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.messageText = messageText;
        this.selectedIcon = selectedIcon;
        this.editButton = editButton;
        this.divider = divider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true.
     */
    public static ItemInviteMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_invite_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Follows the labeled-block pattern: id tracks the lookup in progress. For example, if
     * invite_message_item is found but invite_message_text is not, the break leaves id at
     * invite_message_text and the throw names it without looking up the selected icon, edit button
     * or divider.
     */
    public static ItemInviteMessageBinding bind(View rootView) {
        int id = R.id.invite_message_item;
        missingId: {
            // findViewById also tests rootView itself, so this lookup succeeds whether
            // invite_message_item is on the root or on a descendant.
            LinearLayout itemLayout = rootView.findViewById(id);
            if (itemLayout == null) {
                break missingId;
            }
            id = R.id.invite_message_text;
            TextView messageText = rootView.findViewById(id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.invite_message_selected;
            ImageView selectedIcon = rootView.findViewById(id);
            if (selectedIcon == null) {
                break missingId;
            }
            id = R.id.invite_message_edit_button;
            ImageView editButton = rootView.findViewById(id);
            if (editButton == null) {
                break missingId;
            }
            id = R.id.invite_message_divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's top element is not a
            // LinearLayout.
            return new ItemInviteMessageBinding((LinearLayout) rootView, itemLayout, messageText, selectedIcon, editButton, divider);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
