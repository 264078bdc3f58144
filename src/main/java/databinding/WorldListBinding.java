/*
 * Holds ten views of the world_list layout, the ConstraintLayout root among them, as public final
 * fields set only by the constructor. There is no inflate or bind here, so the caller looks up
 * each view and passes it in. Every parameter is marked @NonNull, declaring that none may be null.
 */
package databinding;

import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of R.layout.world_list (one favorite world list on a profile), found by its adapter. */
public final class WorldListBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView titleText;
    @NonNull public final TextView visibilityText;
    @NonNull public final ImageView lockedIcon;
    @NonNull public final TextView emptyText;
    @NonNull public final AppCompatButton editButton;
    /**
     * This is a ConstraintLayout, unlike vrcPlusBadge below, which is a single ImageView.
     */
    @NonNull public final ConstraintLayout lockedVrcPlusBadge;
    @NonNull public final ImageView vrcPlusBadge;
    @NonNull public final TextView worldCountText;
    @NonNull public final GridLayout worldGrid;

    public WorldListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView visibilityText,
            @NonNull ImageView lockedIcon, @NonNull TextView emptyText, @NonNull AppCompatButton editButton,
            @NonNull ConstraintLayout lockedVrcPlusBadge, @NonNull ImageView vrcPlusBadge, @NonNull TextView worldCountText,
            @NonNull GridLayout worldGrid) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.visibilityText = visibilityText;
        this.lockedIcon = lockedIcon;
        this.emptyText = emptyText;
        this.editButton = editButton;
        this.lockedVrcPlusBadge = lockedVrcPlusBadge;
        this.vrcPlusBadge = vrcPlusBadge;
        this.worldCountText = worldCountText;
        this.worldGrid = worldGrid;
    }

    /**
     * Returns rootView unchanged. That field is also public, so callers may read either one.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
