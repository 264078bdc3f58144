/*
 * Binds the overlay_panel layout: a ConstraintLayout root with an overlay view, four FrameLayout
 * slots, an action button, a progress bar and a caption text. inflate builds the tree, attaches it
 * if asked and passes it to bind. bind looks up all eight children first and then tests them in
 * one condition. Because of that single test, a failure reports only the layout name, not which
 * view was absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannetec.app.R;

/**
 * Holds the overlay panel's views. The constructor stores the given views without checking them;
 * inflate and bind look them up in layout/overlay_panel.xml.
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
     * Parameters run slotFour, slotOne, slotThree, slotTwo, not one through four, so a caller must
     * pass the slots in exactly this order or the fields get swapped.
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

    /**
     * No nullability annotations are present. With attachToParent true, parent must be non-null,
     * or addView throws NullPointerException.
     */
    public static OverlayPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive layout params from
        // parent without attaching; the addView below attaches only on request.
        View root = inflater.inflate(R.layout.overlay_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The bottom bar of layout/overlay_panel.xml: the four tab slots (home, friends, search,
     * notifications), the play button with its progress bar and caption, and the overlay.
     */
    public static OverlayPanelBinding bind(View root) {
        // All lookups run even when an earlier one fails; any may return null, which the combined
        // check below catches.
        View overlay = ViewBindings.findChildViewById(root, R.id.bottom_nav_overlay);
        // slotOne through slotFour are read from bottom_nav_home, bottom_nav_friends,
        // bottom_nav_search and bottom_nav_notifications in turn.
        FrameLayout slotOne = ViewBindings.findChildViewById(root, R.id.bottom_nav_home);
        FrameLayout slotTwo = ViewBindings.findChildViewById(root, R.id.bottom_nav_friends);
        FrameLayout slotThree = ViewBindings.findChildViewById(root, R.id.bottom_nav_search);
        FrameLayout slotFour = ViewBindings.findChildViewById(root, R.id.bottom_nav_notifications);
        AppCompatButton actionButton = ViewBindings.findChildViewById(root, R.id.bottom_nav_play_button);
        ProgressBar progressBar = ViewBindings.findChildViewById(root, R.id.bottom_nav_play_progress);
        TextView captionText = ViewBindings.findChildViewById(root, R.id.bottom_nav_play_text);
        // One condition covers all eight views, so the message cannot say which ID was missing.
        // The root is not checked here and is only cast below.
        if (overlay == null || slotOne == null || slotTwo == null || slotThree == null || slotFour == null
                || actionButton == null || progressBar == null || captionText == null) {
            throw new NullPointerException("Missing required view in layout/overlay_panel.xml");
        }
        // The arguments follow the constructor's order, slotFour before slotOne. The cast throws
        // ClassCastException if root is not a ConstraintLayout.
        return new OverlayPanelBinding((ConstraintLayout) root, overlay, slotFour, slotOne, slotThree, slotTwo, actionButton, progressBar, captionText);
    }
}
