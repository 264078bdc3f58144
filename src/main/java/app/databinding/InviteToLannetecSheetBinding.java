/*
 * Binds the invite_to_lannetec_sheet layout to its name text, message text and button. It offers
 * only the one- and three-argument inflate, and its bind stops at the first missing view rather
 * than looking up all of them first. The single exit for a missing view sits after a labelled
 * block, and the id variable carries which view failed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.invite_to_lannetec_sheet, looked up by id as a generated view binding does. */
public final class InviteToLannetecSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final AppCompatButton button;

    /**
     * Argument order is root, button, name, message, which is not the field order, so a direct
     * caller must place the AppCompatButton second.
     */
    public InviteToLannetecSheetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton button, @NonNull TextView nameText, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.messageText = messageText;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InviteToLannetecSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteToLannetecSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left false so parent only supplies layout params; with attachToParent true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.invite_to_lannetec_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteToLannetecSheetBinding bind(@NonNull View rootView) {
        // id always holds the id of the most recent lookup, so when a lookup returns null and
        // breaks out of the labelled block, the code after it names exactly that view; lookups
        // after the failing one never run.
        int id;
        missingId: {
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.button;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // Reached only when all three views were found; this return leaves the method, so the
            // throw below runs only after a break.
            return new InviteToLannetecSheetBinding((LinearLayout) rootView, button, nameText, messageText);
        }
        // For a missing message_text, id is R.id.message_text at this point, so the message names
        // message_text and the button is never searched.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
