/*
 * Holds typed references to the views of one inflated card layout, so callers reach them as fields
 * instead of by repeated lookups. inflate() inflates the layout without attaching it and looks up
 * each required child by resource ID in a fixed order. It hands the found views to the
 * constructor, and getRoot() then returns the inflated ConstraintLayout. If a required child is
 * absent, the lookups stop at that view and a NullPointerException naming its resource is thrown,
 * so inflate() never returns a half-filled binding. Some children are looked up only to confirm
 * they exist and are not stored.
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

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArticleCardBinding implements ViewBinding {

    public final TextView ratingText;

    public final TextView titleText;

    public final TextView subtitleText;

    public final CardView cardView;

    public final TextView dateText;

    public final ImageView imageView;

    public final TextView countText;

    public final TextView authorText;

    public final CircleImageView avatarImage;

    public final ProgressBar progressBar;

    public final TextView priceText;

    public final ConstraintLayout detailLayout;

    public final ConstraintLayout rootLayout;

    /**
     * Parameters are positional and many share the type TextView, so a swapped argument still
     * compiles and only shows up as text landing in the wrong view. Keep the inflate() call in
     * this exact order. Every argument is stored as given, with no null checks here.
     */
    public ArticleCardBinding(ConstraintLayout rootView, TextView ratingText,
            TextView titleText, CardView cardView,
            TextView subtitleText, ImageView imageView,
            TextView dateText, TextView countText,
            CircleImageView avatarImage, ConstraintLayout detailLayout,
            TextView authorText, TextView priceText,
            ProgressBar progressBar) {
        this.rootLayout = rootView;
        this.ratingText = ratingText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cardView = cardView;
        this.dateText = dateText;
        this.imageView = imageView;
        this.countText = countText;
        this.authorText = authorText;
        this.avatarImage = avatarImage;
        this.progressBar = progressBar;
        this.priceText = priceText;
        this.detailLayout = detailLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout parameters for the root and
     * may be null; the caller must add getRoot() to a parent itself. Throws NullPointerException
     * when a required child is missing, and ClassCastException if a found view or the root is not
     * of the expected class.
     */
    public static ArticleCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        View rootView = inflater.inflate(2131558480, parent, false);
        int id;
        // Each step sets id before its lookup, so when a lookup returns null the break leaves id
        // holding exactly the missing view's ID for the message after the block.
        missingId: {
            id = 2131361887;
            TextView ratingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            // Checked for presence only; not kept in the binding.
            id = 2131361943;
            ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }

            id = 2131362028;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362265;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = 2131362271;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131362277;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362278;
            // The three LinearLayouts looked up here, like moreIcon, must be present but are not
            // passed to the constructor; code that needs them must find them on getRoot().
            LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = 2131362292;
            LinearLayout middleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (middleLayout == null) {
                break missingId;
            }

            id = 2131362293;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = 2131362294;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = 2131362304;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = 2131362396;
            CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131362397;
            ConstraintLayout detailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = 2131362474;
            TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (authorText == null) {
                break missingId;
            }

            id = 2131362672;
            TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = 2131363041;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded. The root cast needs the layout's
            // top view to be a ConstraintLayout.
            return new ArticleCardBinding((ConstraintLayout) rootView, ratingText, titleText,
                    cardView, subtitleText, imageView, dateText, countText,
                    avatarImage, detailLayout, authorText, priceText, progressBar);
        }
        // Turns the numeric ID into its resource name so the message is readable. The label and
        // this local String share a name, which Java allows because labels have their own
        // namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
