/*
 * Holds the views of one small event card and builds them from the layout: inflate creates the
 * view tree, then bind looks up eight required children by id and throws for the first one that is
 * absent. The root must be a CardView because bind casts it. The binding keeps no other state and
 * only hands out the views it found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * Views of a small event card in a home feed row (event_item_small.xml).
 */
public final class EventItemSmallBinding implements ViewBinding {
    /**
     * Returned by getRoot; this is the same object bind received, cast to CardView.
     */
    private final CardView rootView;
    public final CardView card;
    public final ImageView image;
    public final TextView titleText;
    public final TextView dateText;
    public final TextView categoryText;
    public final TextView liveBadge;
    public final TextView featuredBadge;
    public final TextView followedBadge;

    public EventItemSmallBinding(CardView rootView, CardView card, ImageView image, TextView titleText, TextView dateText, TextView categoryText, TextView liveBadge, TextView featuredBadge, TextView followedBadge) {
        this.rootView = rootView;
        this.card = card;
        this.image = image;
        this.titleText = titleText;
        this.dateText = dateText;
        this.categoryText = categoryText;
        this.liveBadge = liveBadge;
        this.featuredBadge = featuredBadge;
        this.followedBadge = followedBadge;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * The layout is always inflated detached (false) and then added by hand. When attachToParent
     * is true the parent must therefore be non-null, or addView throws a NullPointerException.
     */
    public static EventItemSmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.event_item_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EventItemSmallBinding bind(View rootView) {
        // id always holds the last id tried, so a break out of the labeled block names exactly the
        // view that failed. For example, if the image is absent, id is R.id.event_image when the
        // break happens, the remaining six lookups are skipped, and that resource name ends up in
        // the message.
        int id = R.id.event_card;
        missingId: {
            CardView card = rootView.findViewById(id);
            if (card == null) {
                break missingId;
            }
            id = R.id.event_image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }
            id = R.id.event_title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.event_date_text;
            TextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.event_category_text;
            TextView categoryText = rootView.findViewById(id);
            if (categoryText == null) {
                break missingId;
            }
            id = R.id.event_live_badge;
            TextView liveBadge = rootView.findViewById(id);
            if (liveBadge == null) {
                break missingId;
            }
            id = R.id.event_featured_badge;
            TextView featuredBadge = rootView.findViewById(id);
            if (featuredBadge == null) {
                break missingId;
            }
            id = R.id.event_followed_badge;
            TextView followedBadge = rootView.findViewById(id);
            if (followedBadge == null) {
                break missingId;
            }
            // Reached only when all eight lookups found a view; the cast throws ClassCastException
            // if the root is not a CardView.
            return new EventItemSmallBinding((CardView) rootView, card, image, titleText, dateText, categoryText, liveBadge, featuredBadge, followedBadge);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
