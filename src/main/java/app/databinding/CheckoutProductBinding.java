/*
 * Wraps a checkout_product row and exposes its views as final fields, each found once by id when
 * the binding is built. Callers either inflate the layout through an inflate overload, each of
 * which ends in bind, or pass an already inflated row to bind. Four fields are second names for
 * views already held: titleText, typeLabel, progressBar and badge point at the very same objects
 * as productName, productType, loadingBar and ownedBadge.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * One product row of a listing or checkout (layout checkout_product): image and spinner, name, type, the owned badge, the checked mark and a divider. The checkout names the same views titleText, typeLabel, progressBar and badge.
 */
public final class CheckoutProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView productType;

    @NonNull
    public final TextView ownedBadge;

    @NonNull
    public final ImageView checkingView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView typeLabel;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView badge;

    /**
     * Each lookup runs findViewById on the row, which searches the row and all of its descendants.
     * The four aliases must come after the lookups, because Java will not read a blank final field
     * before it is assigned. A change made through an alias, such as hiding badge, shows on
     * ownedBadge too.
     */
    private CheckoutProductBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.productImage = rootView.findViewById(R.id.product_image);
        this.loadingBar = rootView.findViewById(R.id.product_loading);
        this.productName = rootView.findViewById(R.id.product_name);
        this.productType = rootView.findViewById(R.id.product_type);
        this.ownedBadge = rootView.findViewById(R.id.product_owned_badge);
        this.checkingView = rootView.findViewById(R.id.product_checked);
        this.divider = rootView.findViewById(R.id.product_divider);
        this.titleText = productName;
        this.typeLabel = productType;
        this.progressBar = loadingBar;
        this.badge = ownedBadge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckoutProductBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater cannot build layout params, so the row's own layout
        // attributes have no effect until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckoutProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // done by hand below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.checkout_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckoutProductBinding bind(@NonNull View rootView) {
        return new CheckoutProductBinding((LinearLayout) rootView);
    }

    @NonNull
    public static CheckoutProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }
}
