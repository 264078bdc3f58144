package databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A vertical stack of two listing cards in the shop grid (layout shop_item_stack_vertical); the
 * root is the container the cards are added to.
 */
public final class ShopItemStackVerticalBinding implements ViewBinding {
    @NonNull public final LinearLayout container;

    public ShopItemStackVerticalBinding(@NonNull LinearLayout container) {
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return container;
    }
}
