/*
 * Binds the fragment_shop_purchase layout: a LinearLayout root holding the listing header, a
 * loading view, the content, the purchase controls, the details, the bundle list and the preview.
 * The inflate overloads inflate the layout, optionally attach it, and call bind, which casts the
 * root and runs the private constructor. The constructor looks up twenty-six views by id and then
 * sets six more fields as second references to views already found. Each of those pairs is one
 * object under two names, so state set through either name is shared.
 */
package app.databinding;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * The listing screen (layout fragment_shop_purchase): back button and type icon, pull-to-refresh around the listing's image, name, type, expiry, price, attribution, purchase button and top-up row, description, bundle contents and the product preview. The product view of the bundle rows names some of them backButton, title, typeText, typeIcon, purchaseRow and creditsRow.
 */
public final class FragmentShopPurchaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView infoButton;

    @NonNull
    public final ImageView productTypeIcon;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final FrameLayout loadingView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ProgressBar thumbnailLoader;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView expirationText;

    @NonNull
    public final ImageView priceIcon;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView priceTokensView;

    @NonNull
    public final TextView attributionText;

    @NonNull
    public final FrameLayout purchaseButton;

    @NonNull
    public final TextView purchaseButtonText;

    @NonNull
    public final LinearLayout topUpRow;

    @NonNull
    public final TextView ownedBadge;

    @NonNull
    public final TextView ownedStatus;

    @NonNull
    public final LinearLayout detailsSection;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView bundleLabel;

    @NonNull
    public final LinearLayout includedProductsLayout;

    @NonNull
    public final LinearLayout previewRow;

    @NonNull
    public final TextView previewHeader;

    @NonNull
    public final FrameLayout previewContainer;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final ImageView typeIcon;

    @NonNull
    public final FrameLayout purchaseRow;

    @NonNull
    public final LinearLayout creditsRow;

    /**
     * Each lookup calls findViewById on the root, which searches the root and all of its
     * descendants and returns the first view carrying that id.
     */
    private FragmentShopPurchaseBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // infoButton is looked up by the listing_back id, and backButton below refers to the same
        // ImageView.
        this.infoButton = rootView.findViewById(R.id.listing_back);
        this.productTypeIcon = rootView.findViewById(R.id.listing_type_icon);
        this.swipeRefresh = rootView.findViewById(R.id.listing_refresh);
        this.loadingView = rootView.findViewById(R.id.listing_loading);
        this.contentLayout = rootView.findViewById(R.id.listing_content);
        this.thumbnail = rootView.findViewById(R.id.listing_thumbnail);
        this.thumbnailLoader = rootView.findViewById(R.id.listing_thumbnail_loader);
        this.nameText = rootView.findViewById(R.id.listing_name);
        this.subtitleText = rootView.findViewById(R.id.listing_subtitle);
        this.expirationText = rootView.findViewById(R.id.listing_expiration);
        this.priceIcon = rootView.findViewById(R.id.listing_price_icon);
        this.priceText = rootView.findViewById(R.id.listing_price);
        this.priceTokensView = rootView.findViewById(R.id.listing_price_tokens);
        this.attributionText = rootView.findViewById(R.id.listing_attribution);
        this.purchaseButton = rootView.findViewById(R.id.listing_purchase_button);
        this.purchaseButtonText = rootView.findViewById(R.id.listing_purchase_text);
        this.topUpRow = rootView.findViewById(R.id.listing_top_up_row);
        this.ownedBadge = rootView.findViewById(R.id.listing_owned_badge);
        this.ownedStatus = rootView.findViewById(R.id.listing_owned_status);
        this.detailsSection = rootView.findViewById(R.id.listing_details);
        this.descriptionText = rootView.findViewById(R.id.listing_description);
        this.bundleLabel = rootView.findViewById(R.id.listing_bundle_label);
        this.includedProductsLayout = rootView.findViewById(R.id.listing_included_products);
        this.previewRow = rootView.findViewById(R.id.listing_preview_row);
        this.previewHeader = rootView.findViewById(R.id.listing_preview_header);
        this.previewContainer = rootView.findViewById(R.id.listing_preview_container);
        // These six assignments must follow the lookups, because Java rejects reading a blank
        // final field such as infoButton before it is assigned. Since each pair shares one object,
        // a listener or visibility set through purchaseRow acts on purchaseButton, one set through
        // creditsRow acts on topUpRow, and the same holds for the other pairs.
        this.backButton = infoButton;
        this.title = nameText;
        this.typeText = subtitleText;
        this.typeIcon = productTypeIcon;
        this.purchaseRow = purchaseButton;
        this.creditsRow = topUpRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShopPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater cannot build layout params, so the root's layout attributes
        // are ignored until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShopPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lets the inflater produce fitting layout params while the layout is inflated
        // unattached. Attaching happens by hand afterwards, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_shop_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShopPurchaseBinding bind(@NonNull View rootView) {
        // The cast fails with ClassCastException unless the root is a LinearLayout.
        return new FragmentShopPurchaseBinding((LinearLayout) rootView);
    }
}
