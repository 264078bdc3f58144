package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One option row of the report sheet (layout report_option): the check-box frame, the arrow,
 * the radio mark, the divider and the option's text. The list looks the views up itself.
 */
public final class ReportOptionBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ConstraintLayout checkboxContainer;
    @NonNull public final ImageView arrow;
    @NonNull public final ImageView radioButton;
    @NonNull public final ImageView divider;
    @NonNull public final TextView titleText;
    /** The check mark's frame, shown for a chosen row in check-box mode. */
    @NonNull public final ConstraintLayout checkbox;

    public ReportOptionBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout checkboxContainer, @NonNull ImageView arrow,
                               @NonNull ImageView radioButton, @NonNull ImageView divider, @NonNull TextView titleText) {
        this.root = root;
        this.checkboxContainer = checkboxContainer;
        this.arrow = arrow;
        this.radioButton = radioButton;
        this.divider = divider;
        this.titleText = titleText;
        this.checkbox = checkboxContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
