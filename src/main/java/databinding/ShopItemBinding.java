/*
 * Wraps the shop_item card. inflate creates the card from its layout, and bind casts the root to
 * CardView and passes it to the private constructor. The constructor itself looks up the fourteen
 * child views by id. The one-argument and two-argument inflate overloads both delegate with
 * attachToParent false, and the one-argument form also passes no parent. The card is stored twice:
 * as rootView behind getRoot and as the public card field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * One listing card of the shop grid (layout shop_item): image in its container with a spinner, badge, title, subtitle, the price and subscriber price with their icons and label, and two anchors whose order switches with the subscriber layout. The card is the root.
 */
public final class ShopItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout constraintRoot;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView badge;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final LinearLayout topAnchor;

    @NonNull
    public final ImageView tokenIcon;

    @NonNull
    public final TextView price;

    @NonNull
    public final LinearLayout middleAnchor;

    @NonNull
    public final ImageView vrcPlusIcon;

    @NonNull
    public final TextView vrcPlusPrice;

    @NonNull
    public final TextView vrcPlusLabel;

    /**
     * This is the same object as rootView, exposed publicly because rootView is private.
     */
    @NonNull
    public final CardView card;

    /**
     * Each field receives exactly what findViewById returns for its id, searching from the card
     * down. The card itself is then stored again as card.
     */
    private ShopItemBinding(@NonNull CardView rootView) {
        this.rootView = rootView;
        this.constraintRoot = rootView.findViewById(R.id.shop_item_constraints);
        this.imageContainer = rootView.findViewById(R.id.shop_item_image_container);
        this.image = rootView.findViewById(R.id.shop_item_image);
        this.progress = rootView.findViewById(R.id.shop_item_progress);
        this.badge = rootView.findViewById(R.id.shop_item_badge);
        this.title = rootView.findViewById(R.id.shop_item_title);
        this.subtitle = rootView.findViewById(R.id.shop_item_subtitle);
        this.topAnchor = rootView.findViewById(R.id.shop_item_top_anchor);
        this.tokenIcon = rootView.findViewById(R.id.shop_item_token_icon);
        this.price = rootView.findViewById(R.id.shop_item_price);
        this.middleAnchor = rootView.findViewById(R.id.shop_item_middle_anchor);
        this.vrcPlusIcon = rootView.findViewById(R.id.shop_item_subscriber_icon);
        this.vrcPlusPrice = rootView.findViewById(R.id.shop_item_subscriber_price);
        this.vrcPlusLabel = rootView.findViewById(R.id.shop_item_subscriber_label);
        this.card = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate gets attachToParent false, so it returns the card rather than parent, while the
        // parent, if any, still supplies layout params. parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.shop_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopItemBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if rootView is not a CardView.
        return new ShopItemBinding((CardView) rootView);
    }

    @NonNull
    public static ShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }
}
