/*
 * Inflates collapsing_header, whose root must be a CollapsingToolbarLayout, and holds typed
 * references to nine of its children so callers can drive the header directly. inflate walks
 * eleven child IDs in a fixed order, each behind a null check. It constructs the binding only when
 * every one is present. Two of those views are required but not stored. Any missing view ends in a
 * NullPointerException carrying that view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.lannetec.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CollapsingHeaderBinding implements ViewBinding {
    public final ImageView bannerImageView;
    public final ImageButton backButton;
    /**
     * Kept as a plain View because its lookup has no cast, so any widget type carrying the
     * collapsingToolbarSeparator ID is accepted.
     */
    public final View collapsingSeparator;
    /**
     * A LinearLayout found by the child ID collapsingToolbarLayout; it is a different view from
     * rootLayout, which is the CollapsingToolbarLayout root itself.
     */
    public final LinearLayout collapsingToolbarLayout;
    public final ImageView collapsingToolbarStatusIcon;
    public final CollapsingToolbarLayout rootLayout;
    public final ProgressBar progressBar;
    public final ImageView shareButton;
    public final ImageView starButton;
    /**
     * Holds the view with ID toolbarTitle; the field name and the ID differ.
     */
    public final TextView textView;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Stores the references without checking them; inflate is the path that guarantees every
     * argument is non-null before this runs.
     */
    public CollapsingHeaderBinding(CollapsingToolbarLayout rootLayout, ImageView bannerImageView, ProgressBar progressBar, View collapsingSeparator, ImageButton backButton, ImageView shareButton, ImageView starButton, TextView textView, LinearLayout collapsingToolbarLayout, ImageView collapsingToolbarStatusIcon) {
        this.rootLayout = rootLayout;
        this.bannerImageView = bannerImageView;
        this.progressBar = progressBar;
        this.collapsingSeparator = collapsingSeparator;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.starButton = starButton;
        this.textView = textView;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.collapsingToolbarStatusIcon = collapsingToolbarStatusIcon;
    }

    public static CollapsingHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated detached, then attached to parent only when attach is true; with attach true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.collapsing_header, parent, false);
        if (attach) {
            parent.addView(root);
        }
        // backgroundImageView is required but has no field: the lookup only proves it exists, so
        // removing it from the layout makes inflate throw even though no caller can reach it.
        int id = R.id.backgroundImageView;
        if (((ImageView) ViewBindings.findChildViewById(root, R.id.backgroundImageView)) != null) {
            id = R.id.bannerImageView;
            ImageView bannerImageView = (ImageView) ViewBindings.findChildViewById(root, R.id.bannerImageView);
            if (bannerImageView != null) {
                id = R.id.collapsingToolbarInfoLayout;
                // collapsingToolbarInfoLayout is likewise required and discarded; the cast also
                // demands that the view be a ConstraintLayout or a subclass, or a
                // ClassCastException is thrown instead.
                if (((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.collapsingToolbarInfoLayout)) != null) {
                    id = R.id.collapsingToolbarProgressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.collapsingToolbarProgressBar);
                    if (progressBar != null) {
                        id = R.id.collapsingToolbarSeparator;
                        View collapsingSeparator = ViewBindings.findChildViewById(root, R.id.collapsingToolbarSeparator);
                        if (collapsingSeparator != null) {
                            id = R.id.backButton;
                            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.backButton);
                            if (backButton != null) {
                                id = R.id.shareButton;
                                ImageView shareButton = (ImageView) ViewBindings.findChildViewById(root, R.id.shareButton);
                                if (shareButton != null) {
                                    id = R.id.starButton;
                                    ImageView starButton = (ImageView) ViewBindings.findChildViewById(root, R.id.starButton);
                                    if (starButton != null) {
                                        id = R.id.toolbarTitle;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.toolbarTitle);
                                        if (textView != null) {
                                            id = R.id.collapsingToolbarLayout;
                                            LinearLayout collapsingToolbarLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.collapsingToolbarLayout);
                                            if (collapsingToolbarLayout != null) {
                                                id = R.id.collapsingToolbarStatusIcon;
                                                ImageView collapsingToolbarStatusIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.collapsingToolbarStatusIcon);
                                                if (collapsingToolbarStatusIcon != null) {
                                                    // The root is cast to CollapsingToolbarLayout only
                                                    // here, after all children are found; a layout with
                                                    // a different root type fails with
                                                    // ClassCastException, not the NullPointerException
                                                    // below.
                                                    return new CollapsingHeaderBinding((CollapsingToolbarLayout) root, bannerImageView, progressBar, collapsingSeparator, backButton, shareButton, starButton, textView, collapsingToolbarLayout, collapsingToolbarStatusIcon);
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
        // Reached only when one lookup returned null; getResourceName turns the int ID into its
        // package:type/entry name, so the message is readable rather than a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
