/*
 * Binds the profile note layout, exposing a title text, an editable input and cancel and save
 * buttons. Callers get an instance from inflate, or from bind on a view they inflated themselves;
 * bind checks the four children in the order title, input, cancel, save. If one is absent it
 * throws a NullPointerException naming that id, and if the root is not a LinearLayout the cast
 * throws instead. A returned binding therefore always has all five views.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_note, looked up by id as a generated view binding does. */
public final class FragmentUserProfileNoteBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final EditText input;
    @NonNull
    public final Button cancel;
    @NonNull
    public final Button save;

    public FragmentUserProfileNoteBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull EditText input, @NonNull Button cancel, @NonNull Button save) {
        this.rootView = rootView;
        this.title = title;
        this.input = input;
        this.cancel = cancel;
        this.save = save;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent only for its layout params. Attaching is done
        // separately below so the returned root is the inflated view itself rather than the
        // parent.
        View root = inflater.inflate(R.layout.fragment_user_profile_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileNoteBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the shared error path below,
        // skipping construction.
        missingId: {
            id = R.id.fragment_user_profile_note_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_note_input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_note_cancel;
            Button cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_note_save;
            Button save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }
            return new FragmentUserProfileNoteBinding((LinearLayout) rootView, title, input, cancel, save);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
