/*
 * Holds the views of the checkout layout so that a screen can reach them as fields instead of by
 * id. inflate builds the view tree from R.layout.fragment_shop_checkout and hands its root to
 * bind, which wraps it. The private constructor then fills each field with findViewById on that
 * root, and getRoot returns the LinearLayout to attach to the screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * The checkout screen (layout fragment_shop_checkout): back button, the listing's image, name and type, its price and subscriber price rows, the products of a bundle, the purchase button and its progress.
 */
public final class FragmentShopCheckoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView listingImage;

    @NonNull
    public final ProgressBar loadingPlaceholder;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final ImageView tokenIcon;

    @NonNull
    public final TextView priceValue;

    @NonNull
    public final TextView altPriceLabel;

    @NonNull
    public final ImageView altTokenIcon;

    @NonNull
    public final TextView altPriceValue;

    @NonNull
    public final LinearLayout productsContainer;

    @NonNull
    public final Button purchaseButton;

    @NonNull
    public final ProgressBar purchaseProgress;

    @NonNull
    public final ProgressBar progress;

    /**
     * Each field is looked up once here and kept for the life of the binding, so the layout must
     * contain every listed id and each view must be of the declared type.
     */
    private FragmentShopCheckoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.checkout_back);
        this.listingImage = rootView.findViewById(R.id.checkout_listing_image);
        this.loadingPlaceholder = rootView.findViewById(R.id.checkout_image_loading);
        this.nameText = rootView.findViewById(R.id.checkout_name);
        this.subtitleText = rootView.findViewById(R.id.checkout_subtitle);
        this.priceLabel = rootView.findViewById(R.id.checkout_price_label);
        this.tokenIcon = rootView.findViewById(R.id.checkout_token_icon);
        this.priceValue = rootView.findViewById(R.id.checkout_price_value);
        this.altPriceLabel = rootView.findViewById(R.id.checkout_alt_price_label);
        this.altTokenIcon = rootView.findViewById(R.id.checkout_alt_token_icon);
        this.altPriceValue = rootView.findViewById(R.id.checkout_alt_price_value);
        this.productsContainer = rootView.findViewById(R.id.checkout_products);
        this.purchaseButton = rootView.findViewById(R.id.checkout_purchase_button);
        this.purchaseProgress = rootView.findViewById(R.id.checkout_purchase_progress);
        // progress is not a separate view: it refers to the same ProgressBar as purchaseProgress,
        // so showing or hiding either one changes both.
        this.progress = purchaseProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShopCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShopCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false, so parent only supplies layout
        // parameters for the root and the root is not added. The add is done by hand below, which
        // means parent must be non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.fragment_shop_checkout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShopCheckoutBinding bind(@NonNull View rootView) {
        // The cast requires the top view of the given tree to be a LinearLayout; any other type
        // throws ClassCastException.
        return new FragmentShopCheckoutBinding((LinearLayout) rootView);
    }
}
