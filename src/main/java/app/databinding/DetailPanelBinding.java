/*
 * Gives typed access to the views of a larger detail panel whose root is a LinearLayout. inflate()
 * inflates the layout unattached and optionally adds it to parent. It then looks up each required
 * child by resource ID in a fixed order and passes twenty of them, plus the root, to the
 * constructor. A lookup that returns null ends the search and raises a NullPointerException naming
 * the missing resource. Several children are only required to exist: their lookups must succeed,
 * yet they are not stored, so code that needs them must find them on getRoot().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailPanelBinding implements ViewBinding {

    public final ConstraintLayout rightLayout;

    public final TextView rightLabel;

    public final TextView coverCaption;

    public final ConstraintLayout bodyLayout;

    public final ConstraintLayout moreLayout;

    public final ImageView moreIcon;

    public final LinearLayout rootLayout;

    public final LinearLayout extraLayout;

    public final ImageView bottomIcon;

    public final ProgressBar progressBar;

    public final ConstraintLayout leftLayout;

    public final ImageView coverImage;

    public final TextView moreLabel;

    public final ImageView statusIcon;

    public final TextView dateText;

    public final TextView titleText;

    public final TextView statusText;

    public final TextView bottomLabel;

    public final LinearLayout bottomLayout;

    public final TextView timeText;

    public final ConstraintLayout headerLayout;

    /**
     * Arguments are positional and many share a type, so the inflate() call must match this order
     * exactly; a swapped TextView or ImageView compiles but wires the wrong view. Fields are
     * assigned in an order unrelated to the parameter order, which has no effect on the result.
     */
    public DetailPanelBinding(LinearLayout rootLayout, TextView titleText,
            ConstraintLayout headerLayout, ConstraintLayout bodyLayout,
            ImageView coverImage, TextView coverCaption,
            ConstraintLayout leftLayout, ConstraintLayout rightLayout,
            TextView rightLabel, LinearLayout bottomLayout,
            ImageView bottomIcon, TextView bottomLabel,
            LinearLayout extraLayout, ConstraintLayout moreLayout,
            ImageView moreIcon, TextView moreLabel,
            TextView dateText, TextView timeText,
            ImageView statusIcon, TextView statusText,
            ProgressBar progressBar) {
        this.rightLayout = rightLayout;
        this.rightLabel = rightLabel;
        this.coverCaption = coverCaption;
        this.bodyLayout = bodyLayout;
        this.moreLayout = moreLayout;
        this.moreIcon = moreIcon;
        this.rootLayout = rootLayout;
        this.extraLayout = extraLayout;
        this.bottomIcon = bottomIcon;
        this.progressBar = progressBar;
        this.leftLayout = leftLayout;
        this.coverImage = coverImage;
        this.moreLabel = moreLabel;
        this.statusIcon = statusIcon;
        this.dateText = dateText;
        this.titleText = titleText;
        this.statusText = statusText;
        this.bottomLabel = bottomLabel;
        this.bottomLayout = bottomLayout;
        this.timeText = timeText;
        this.headerLayout = headerLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Returns a binding whose fields are all non-null, or throws. A child of the wrong class
     * causes a ClassCastException at its cast instead of the NullPointerException after the block.
     */
    public static DetailPanelBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(2131558607, parent, false);
        // parent must be non-null here. When attachToParent is false, parent only lends layout
        // parameters, and if it is null the root gets no parent layout parameters.
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        // id is reassigned before every lookup, so a break leaves it holding the ID of the missing
        // child, which the code after the block reports. The order of lookups matters only for
        // which missing view gets reported when several are absent.
        missingId: {
            // Checked for presence only; not kept in the binding.
            id = 2131362024;
            CardView menuCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (menuCard == null) {
                break missingId;
            }

            id = 2131362567;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362586;
            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // leftIcon and leftLabel, and later zoomIcon, zoomLabel and rightIcon, must be present
            // like menuCard, but none of them reach the constructor.
            id = 2131362587;
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = 2131362588;
            TextView leftLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (leftLabel == null) {
                break missingId;
            }

            id = 2131362603;
            ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = 2131362604;
            ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = 2131362605;
            TextView coverCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (coverCaption == null) {
                break missingId;
            }

            id = 2131362653;
            ConstraintLayout leftLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = 2131362654;
            ImageView zoomIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (zoomIcon == null) {
                break missingId;
            }

            id = 2131362655;
            TextView zoomLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (zoomLabel == null) {
                break missingId;
            }

            id = 2131362656;
            ConstraintLayout rightLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = 2131362657;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            // The root cast sits midway through the lookups and needs the inflated top view to be
            // a LinearLayout. If it is not, a ClassCastException is thrown before the remaining
            // children are checked.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = 2131362753;
            TextView rightLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightLabel == null) {
                break missingId;
            }

            id = 2131362957;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = 2131362958;
            ImageView bottomIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bottomIcon == null) {
                break missingId;
            }

            id = 2131362960;
            TextView bottomLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bottomLabel == null) {
                break missingId;
            }

            id = 2131362965;
            LinearLayout extraLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (extraLayout == null) {
                break missingId;
            }

            id = 2131363100;
            ConstraintLayout moreLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (moreLayout == null) {
                break missingId;
            }

            id = 2131363101;
            ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }

            id = 2131363102;
            TextView moreLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moreLabel == null) {
                break missingId;
            }

            id = 2131363409;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = 2131363580;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = 2131363589;
            ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = 2131363597;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = 2131363608;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only once all twenty-six lookups have succeeded, so every argument here is
            // non-null.
            return new DetailPanelBinding(rootLayout, titleText, headerLayout,
                    bodyLayout, coverImage, coverCaption, leftLayout, rightLayout,
                    rightLabel, bottomLayout, bottomIcon, bottomLabel, extraLayout,
                    moreLayout, moreIcon, moreLabel, dateText, timeText, statusIcon,
                    statusText, progressBar);
        }
        // Converts the ID left by the failed lookup into its resource name, so the exception
        // message reads as a name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
