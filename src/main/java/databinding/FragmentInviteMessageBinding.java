/*
 * Binds the saved invite message sheet, which holds two areas in one tree. One is a list area with
 * its RecyclerView and send button; the other is an edit area with a text field and cancel and
 * save buttons. bind resolves nine required children in order and throws for the first absent one.
 * The binding only hands out views and leaves which area is shown to its caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * Views of the saved invite messages sheet: the list with its send button and the slot editor (fragment_invite_message.xml).
 */
public final class FragmentInviteMessageBinding implements ViewBinding {
    /**
     * Private; it is reached through getRoot and set from the view bind received.
     */
    private final LinearLayout rootView;
    public final TextView titleView;
    public final ImageView closeButton;
    /**
     * Container of the list area. recyclerView and sendButton are looked up from the root, not
     * from this layout, so the binding does not prove they sit inside it.
     */
    public final LinearLayout listLayout;
    public final RecyclerView recyclerView;
    public final AppCompatButton sendButton;
    /**
     * Container of the edit area, separate from listLayout. messageEdit, cancelButton and
     * saveButton are likewise found from the root.
     */
    public final LinearLayout editLayout;
    public final EditText messageEdit;
    public final AppCompatButton cancelButton;
    public final AppCompatButton saveButton;

    public FragmentInviteMessageBinding(LinearLayout rootView, TextView titleView, ImageView closeButton, LinearLayout listLayout, RecyclerView recyclerView, AppCompatButton sendButton, LinearLayout editLayout, EditText messageEdit, AppCompatButton cancelButton, AppCompatButton saveButton) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.closeButton = closeButton;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.sendButton = sendButton;
        this.editLayout = editLayout;
        this.messageEdit = messageEdit;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated detached, then added by hand when attachToParent is true, which then requires a
     * non-null parent.
     */
    public static FragmentInviteMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_invite_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentInviteMessageBinding bind(View rootView) {
        // The nine lookups run in this order and each assigns id first, so a break reports the
        // first absent view. For example, if the edit text is missing, the message names
        // R.id.invite_message_edit_text and neither button below is searched for.
        int id = R.id.invite_message_title;
        missingId: {
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.invite_message_close;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.invite_message_list_layout;
            LinearLayout listLayout = rootView.findViewById(id);
            if (listLayout == null) {
                break missingId;
            }
            id = R.id.invite_message_list;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.invite_message_send;
            AppCompatButton sendButton = rootView.findViewById(id);
            if (sendButton == null) {
                break missingId;
            }
            id = R.id.invite_message_edit_layout;
            LinearLayout editLayout = rootView.findViewById(id);
            if (editLayout == null) {
                break missingId;
            }
            id = R.id.invite_message_edit_text;
            EditText messageEdit = rootView.findViewById(id);
            if (messageEdit == null) {
                break missingId;
            }
            id = R.id.invite_message_cancel;
            AppCompatButton cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.invite_message_save;
            AppCompatButton saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }
            // Reached only when all nine views exist; the cast fails with ClassCastException
            // unless the root is a LinearLayout.
            return new FragmentInviteMessageBinding((LinearLayout) rootView, titleView, closeButton, listLayout, recyclerView, sendButton, editLayout, messageEdit, cancelButton, saveButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
