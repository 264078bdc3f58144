/*
 * Inflates the empty_state layout and binds its status container, two text views and a frame into
 * fields. inflate looks each child up in turn and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class EmptyStateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout layout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final FrameLayout frameLayout;

    public EmptyStateBinding(LinearLayout linearLayout, LinearLayout layout, TextView titleText, TextView subtitleText, FrameLayout actionCard) {
        this.rootView = linearLayout;
        this.layout = layout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // frameLayout receives the view that inflate finds under the ID view, passed in here as
        // actionCard.
        this.frameLayout = actionCard;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static EmptyStateBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and must be added by the caller.
        View root = inflater.inflate(R.layout.empty_state, null, false);
        // id tracks the current lookup. For example, if status_message and title are found but
        // txtStatus is not, the exception names txtStatus.
        int id = R.id.status_message;
        LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.status_message);
        if (layout != null) {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(root, R.id.title);
            if (title != null) {
                id = R.id.txtStatus;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(root, R.id.txtStatus);
                if (subtitle != null) {
                    id = R.id.view;
                    FrameLayout view = (FrameLayout) ViewBindings.findChildViewById(root, R.id.view);
                    if (view != null) {
                        return new EmptyStateBinding((LinearLayout) root, layout, title, subtitle, view);
                    }
                }
            }
        }
        // The message carries the resource name of the ID stored in id when the first null lookup
        // ended the nested checks.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
