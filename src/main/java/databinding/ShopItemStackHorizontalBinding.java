package databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A horizontal stack of two listing cards in the shop grid (layout shop_item_stack_horizontal); the
 * root is the container the cards are added to.
 */
public final class ShopItemStackHorizontalBinding implements ViewBinding {
    @NonNull public final LinearLayout container;

    public ShopItemStackHorizontalBinding(@NonNull LinearLayout container) {
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return container;
    }
}
