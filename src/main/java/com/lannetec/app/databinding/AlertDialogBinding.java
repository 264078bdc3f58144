/*
 * Inflates or wraps the alert_dialog layout and keeps six of its views in final fields. Both
 * inflate overloads end in bind, which only casts the root and passes it to the private
 * constructor. The constructor does every lookup, so a binding can only come from bind or inflate.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * The generic alert (layout alert_dialog): title, message, top divider, positive and negative buttons with the divider between them.
 */
public final class AlertDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView statusText;

    /**
     * Each lookup uses findViewById, which can also match the root itself and returns null for an
     * id the layout lacks. Nothing here checks the result, so a missing view shows up later as a
     * null field, not at bind time.
     */
    private AlertDialogBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.avatarImage = rootView.findViewById(R.id.alert_top_divider);
        this.secondaryText = rootView.findViewById(R.id.alert_title);
        this.primaryText = rootView.findViewById(R.id.alert_message);
        this.timeText = rootView.findViewById(R.id.alert_negative);
        this.badgeImage = rootView.findViewById(R.id.alert_button_divider);
        this.statusText = rootView.findViewById(R.id.alert_positive);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied and the view is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params for that
        // parent without adding it. The add happens below only when asked for. A true
        // attachToParent needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.alert_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertDialogBinding bind(@NonNull View rootView) {
        // Throws ClassCastException when the given root is not a LinearLayout.
        return new AlertDialogBinding((LinearLayout) rootView);
    }
}
