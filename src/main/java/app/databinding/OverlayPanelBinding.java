package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the overlay panel's views. It is built only through the constructor, which stores the
 * given views without checking them.
 */
public final class OverlayPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View overlay;

    @NonNull
    public final FrameLayout slotFour;

    @NonNull
    public final FrameLayout slotOne;

    @NonNull
    public final FrameLayout slotThree;

    @NonNull
    public final FrameLayout slotTwo;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView captionText;

    /**
     * Parameters follow field order, in which the slots run four, one, three, two. All four are
     * FrameLayout, so passing them in visual order would compile and silently swap slots.
     */
    public OverlayPanelBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View overlay,
        @NonNull FrameLayout slotFour,
        @NonNull FrameLayout slotOne,
        @NonNull FrameLayout slotThree,
        @NonNull FrameLayout slotTwo,
        @NonNull AppCompatButton actionButton,
        @NonNull ProgressBar progressBar,
        @NonNull TextView captionText
    ) {
        this.rootView = rootView;
        this.overlay = overlay;
        this.slotFour = slotFour;
        this.slotOne = slotOne;
        this.slotThree = slotThree;
        this.slotTwo = slotTwo;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
