/*
 * Holds fixed references to the views of the client-launch loading screen, so callers reach them
 * as fields rather than by id lookups. The class does no lookup of its own. The constructor stores
 * exactly what it is handed. getRoot hands back the root layout under which the other views sit.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/loading.xml, the client-launch loading screen (written by hand;
 * LoadingFragment looks the views up itself, in the order of the constructor).
 */
public final class LoadingBinding implements ViewBinding {
    /**
     * Top-level container of the screen, and the value getRoot returns, so rootView and getRoot()
     * are always the same object.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout avatarContainer;
    public final ImageView avatarBackground;
    public final ImageButton button;
    public final ImageView bobbingIcon;
    public final ImageView firstFloatingIcon;
    public final ImageView firstPulsingIcon;
    public final ImageView firstSpinner;
    public final ProgressBar progressBar;
    public final ConstraintLayout progressRow;
    public final TextView progressLabel;
    public final ImageView fourthFloatingIcon;
    public final ImageView secondFloatingIcon;
    public final ImageView secondPulsingIcon;
    public final ImageView secondSpinner;
    public final ImageView thirdFloatingIcon;
    public final ImageView thirdSpinner;
    public final ConstraintLayout tipContainer;
    public final LinearLayout tipIndicators;
    public final ImageView tipIcon;
    public final TextView tipText;
    public final TextView tipTitle;

    /**
     * Each argument is stored unchecked into the field of the same name. Twelve parameters are
     * ImageView and three are ConstraintLayout, so two of them passed in swapped order still
     * compile and bind, say, firstSpinner to the view meant for secondSpinner. Keep every call
     * site aligned with this exact parameter list.
     */
    public LoadingBinding(ConstraintLayout rootView, ConstraintLayout avatarContainer, ImageView avatarBackground, ImageButton button,
                          ImageView bobbingIcon, ImageView firstFloatingIcon, ImageView firstPulsingIcon, ImageView firstSpinner,
                          ProgressBar progressBar, ConstraintLayout progressRow, TextView progressLabel, ImageView fourthFloatingIcon,
                          ImageView secondFloatingIcon, ImageView secondPulsingIcon, ImageView secondSpinner, ImageView thirdFloatingIcon,
                          ImageView thirdSpinner, ConstraintLayout tipContainer, LinearLayout tipIndicators, ImageView tipIcon,
                          TextView tipText, TextView tipTitle) {
        this.rootView = rootView;
        this.avatarContainer = avatarContainer;
        this.avatarBackground = avatarBackground;
        this.button = button;
        this.bobbingIcon = bobbingIcon;
        this.firstFloatingIcon = firstFloatingIcon;
        this.firstPulsingIcon = firstPulsingIcon;
        this.firstSpinner = firstSpinner;
        this.progressBar = progressBar;
        this.progressRow = progressRow;
        this.progressLabel = progressLabel;
        this.fourthFloatingIcon = fourthFloatingIcon;
        this.secondFloatingIcon = secondFloatingIcon;
        this.secondPulsingIcon = secondPulsingIcon;
        this.secondSpinner = secondSpinner;
        this.thirdFloatingIcon = thirdFloatingIcon;
        this.thirdSpinner = thirdSpinner;
        this.tipContainer = tipContainer;
        this.tipIndicators = tipIndicators;
        this.tipIcon = tipIcon;
        this.tipText = tipText;
        this.tipTitle = tipTitle;
    }

    /**
     * Satisfies ViewBinding with the field set in the constructor. No view is looked up or created
     * here.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
