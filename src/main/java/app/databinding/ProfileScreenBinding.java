/*
 * Inflates profile_screen, rooted at a ConstraintLayout, and binds eleven of its children,
 * covering images, a logout button, a progress bar, a scroll view and a SwipeRefreshLayout.
 * inflate runs fourteen lookups in a fixed nested order; three views are only checked for presence
 * and never stored. Several field names do not match the IDs they are read from, so the inflate
 * body is the reference for which view each field holds. Any missing view throws a
 * NullPointerException naming its ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannetec.app.R;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileScreenBinding implements ViewBinding {
    public final ImageButton btnLogout;
    public final ConstraintLayout content;
    /**
     * Read from the view with ID footerSeparator.
     */
    public final ImageView footerBackground;
    public final ImageView footerImageView;
    /**
     * Read from the view with ID separatorContainer.
     */
    public final ImageView footerImageViewV2;
    /**
     * Read from ID imageView2 and kept as a plain View, since the lookup has no cast.
     */
    public final View footerSeparator;
    /**
     * Read from ID backgroundImageView.
     */
    public final ImageView imageView;
    /**
     * Read from ID imageView4; the cast requires that view to be a CircleImageView.
     */
    public final CircleImageView imageView2;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final NestedScrollView scrollView;
    public final SwipeRefreshLayout swipeRefresh;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Twelve positional parameters in a different order from the field declarations; with this
     * many ImageView parameters a positional swap compiles silently, so match the argument order
     * used in inflate.
     */
    public ProfileScreenBinding(ConstraintLayout rootLayout, ImageView imageView, ImageButton btnLogout, ImageView footerBackground, View footerSeparator, CircleImageView imageView2, ConstraintLayout content, ImageView footerImageView, ProgressBar progressBar, ImageView footerImageViewV2, NestedScrollView scrollView, SwipeRefreshLayout swipeRefresh) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.btnLogout = btnLogout;
        this.footerBackground = footerBackground;
        this.footerSeparator = footerSeparator;
        this.imageView2 = imageView2;
        this.content = content;
        this.footerImageView = footerImageView;
        this.progressBar = progressBar;
        this.footerImageViewV2 = footerImageViewV2;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
    }

    public static ProfileScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated detached, then added to parent only when attach is true, which then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.profile_screen, parent, false);
        if (attach) {
            parent.addView(root);
        }
        int id = R.id.backgroundImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.backgroundImageView);
        if (imageView != null) {
            id = R.id.contentWrapper;
            // contentWrapper must exist and be a ConstraintLayout, but nothing keeps it; the same
            // holds for collapsingToolbarInfoLayout as a FrameLayout and textView4 as a
            // LinearLayout further down.
            if (((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.contentWrapper)) != null) {
                id = R.id.collapsingToolbarInfoLayout;
                if (((FrameLayout) ViewBindings.findChildViewById(root, R.id.collapsingToolbarInfoLayout)) != null) {
                    id = R.id.btnLogout;
                    ImageButton btnLogout = (ImageButton) ViewBindings.findChildViewById(root, R.id.btnLogout);
                    if (btnLogout != null) {
                        id = R.id.footerSeparator;
                        // This lookup and the next two each store their view under a differently
                        // named field: footerSeparator feeds footerBackground, imageView2 feeds
                        // footerSeparator, and imageView4 feeds imageView2.
                        ImageView footerBackground = (ImageView) ViewBindings.findChildViewById(root, R.id.footerSeparator);
                        if (footerBackground != null) {
                            id = R.id.imageView2;
                            View footerSeparator = ViewBindings.findChildViewById(root, R.id.imageView2);
                            if (footerSeparator != null) {
                                id = R.id.imageView4;
                                CircleImageView imageView2 = (CircleImageView) ViewBindings.findChildViewById(root, R.id.imageView4);
                                if (imageView2 != null) {
                                    id = R.id.profileInfoContainer;
                                    // content holds profileInfoContainer, and footerImageView
                                    // holds profileRowContainer, which must be an ImageView for
                                    // its cast to succeed.
                                    ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.profileInfoContainer);
                                    if (content != null) {
                                        id = R.id.profileRowContainer;
                                        ImageView footerImageView = (ImageView) ViewBindings.findChildViewById(root, R.id.profileRowContainer);
                                        if (footerImageView != null) {
                                            id = R.id.profileProgressBar;
                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.profileProgressBar);
                                            if (progressBar != null) {
                                                id = R.id.separatorContainer;
                                                // separatorContainer is cast to ImageView and stored
                                                // as footerImageViewV2.
                                                ImageView footerImageViewV2 = (ImageView) ViewBindings.findChildViewById(root, R.id.separatorContainer);
                                                if (footerImageViewV2 != null) {
                                                    id = R.id.scrollView;
                                                    NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, R.id.scrollView);
                                                    if (scrollView != null) {
                                                        id = R.id.swipeRefresh;
                                                        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, R.id.swipeRefresh);
                                                        if (swipeRefresh != null) {
                                                            id = R.id.textView4;
                                                            // The last gate is textView4, which must be a
                                                            // LinearLayout here; only after it passes is the
                                                            // root cast to ConstraintLayout and the binding
                                                            // built.
                                                            if (((LinearLayout) ViewBindings.findChildViewById(root, R.id.textView4)) != null) {
                                                                return new ProfileScreenBinding((ConstraintLayout) root, imageView, btnLogout, footerBackground, footerSeparator, imageView2, content, footerImageView, progressBar, footerImageViewV2, scrollView, swipeRefresh);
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
        // id names whichever of the fourteen lookups returned null first, since each step
        // reassigns it before looking.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
