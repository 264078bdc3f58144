/*
 * Inflates a screen whose root is a ConstraintLayout and binds nine of its children, among them
 * two CardViews, a back ImageButton and a body ConstraintLayout. inflate() runs sixteen id lookups
 * in ascending order, nested so that the first null stops the chain, and that view's id names it
 * in a NullPointerException. Seven of the lookups, for three TextViews, two LinearLayouts, a
 * ScrollView and a ConstraintLayout, only require the view to exist and store nothing. The
 * LinearLayout and ImageView found near the end are stored in the fields linearLayout and
 * screenImage.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ScrollableCardBinding implements ViewBinding {
    public final ImageButton backButton;
    public final ConstraintLayout bodyLayout;
    public final CardView bottomCard;
    public final LinearLayout infoLayout;
    public final LinearLayout linearLayout;
    public final ImageView logoImage;
    public final ConstraintLayout root;
    public final ImageView screenImage;
    public final CardView topCard;
    public final TextView topTitle;

    /**
     * The parameters follow the lookup order. The linearLayout parameter receives the view looked
     * up as photoLayout, and screenImage receives photoImage.
     */
    public ScrollableCardBinding(
            ConstraintLayout root,
            ImageButton backButton,
            CardView topCard,
            LinearLayout infoLayout,
            ImageView logoImage,
            ConstraintLayout bodyLayout,
            TextView topTitle,
            CardView bottomCard,
            LinearLayout linearLayout,
            ImageView screenImage) {
        this.root = root;
        this.backButton = backButton;
        this.topCard = topCard;
        this.infoLayout = infoLayout;
        this.logoImage = logoImage;
        this.bodyLayout = bodyLayout;
        this.topTitle = topTitle;
        this.bottomCard = bottomCard;
        this.linearLayout = linearLayout;
        this.screenImage = screenImage;
    }

    public static ScrollableCardBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes root the layout's top view; the return casts it to
        // ConstraintLayout.
        View root = inflater.inflate(2131558580, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // id of the view being looked up, reported if it is missing
        int id = 2131361941;
        // 2131361941 is also the id that MediaToolbarBinding uses for its ImageButton. The same id
        // may appear in several layouts, and each lookup searches only below this root.
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(root, id);
        if (backButton != null) {
            id = 2131361988;
            // topCard and bottomCard are both CardViews found under different ids, and they are
            // kept apart only by their fields.
            CardView topCard = (CardView) ViewBindings.findChildViewById(root, id);
            if (topCard != null) {
                id = 2131361989;
                LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                if (infoLayout != null) {
                    id = 2131361991;
                    ImageView logoImage = (ImageView) ViewBindings.findChildViewById(root, id);
                    if (logoImage != null) {
                        id = 2131361992;
                        // This and the following presence-only checks cast their result just to
                        // test it for null, so nothing is kept.
                        if ((TextView) ViewBindings.findChildViewById(root, id) != null) {
                            id = 2131362009;
                            if ((LinearLayout) ViewBindings.findChildViewById(root, id) != null) {
                                id = 2131362081;
                                // bodyLayout is a ConstraintLayout below the root; it is distinct
                                // from root and from the unstored ConstraintLayout checked further
                                // on.
                                ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                if (bodyLayout != null) {
                                    id = 2131362082;
                                    // The ScrollView must be present, but it is reachable
                                    // afterwards only through root.
                                    if ((ScrollView) ViewBindings.findChildViewById(root, id) != null) {
                                        id = 2131362474;
                                        if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) != null) {
                                            id = 2131363026;
                                            if ((LinearLayout) ViewBindings.findChildViewById(root, id) != null) {
                                                id = 2131363155;
                                                TextView topTitle = (TextView) ViewBindings.findChildViewById(root, id);
                                                if (topTitle != null) {
                                                    id = 2131363409;
                                                    // This TextView shares id 2131363409 with the one
                                                    // MediaToolbarBinding requires. It is required here
                                                    // too, and again not stored.
                                                    if ((TextView) ViewBindings.findChildViewById(root, id) != null) {
                                                        id = 2131363418;
                                                        CardView bottomCard = (CardView) ViewBindings.findChildViewById(root, id);
                                                        if (bottomCard != null) {
                                                            id = 2131363419;
                                                            // photoLayout ends up in the public field
                                                            // linearLayout.
                                                            LinearLayout photoLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                            if (photoLayout != null) {
                                                                id = 2131363420;
                                                                ImageView photoImage = (ImageView) ViewBindings.findChildViewById(root, id);
                                                                if (photoImage != null) {
                                                                    id = 2131363421;
                                                                    if ((TextView) ViewBindings.findChildViewById(root, id) != null) {
                                                                        // Passes root cast to ConstraintLayout, followed by
                                                                        // the nine stored children in lookup order.
                                                                        return new ScrollableCardBinding(
                                                                                (ConstraintLayout) root,
                                                                                backButton,
                                                                                topCard,
                                                                                infoLayout,
                                                                                logoImage,
                                                                                bodyLayout,
                                                                                topTitle,
                                                                                bottomCard,
                                                                                photoLayout,
                                                                                photoImage);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if bottomCard is found but the LinearLayout under 2131363419 is not, id
        // holds 2131363419 and the message names that resource.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        // Returns the root field, which is the inflated top view.
        return root;
    }
}
