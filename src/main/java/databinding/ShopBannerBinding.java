package databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * A shelf banner of the shop grid (layout shop_banner): background, expiry, shelf icon, hero
 * image with its spinner and the shelf title. The shop list looks the views up itself and builds
 * the binding from them.
 */
public final class ShopBannerBinding implements ViewBinding {
    @NonNull public final CardView root;
    @NonNull public final ImageView background;
    @NonNull public final TextView expiration;
    @NonNull public final ImageView icon;
    @NonNull public final ImageView hero;
    @NonNull public final ProgressBar progress;
    @NonNull public final TextView title;

    public ShopBannerBinding(@NonNull CardView root, @NonNull ImageView background, @NonNull TextView expiration,
                             @NonNull ImageView icon, @NonNull ImageView hero, @NonNull ProgressBar progress,
                             @NonNull TextView title) {
        this.root = root;
        this.background = background;
        this.expiration = expiration;
        this.icon = icon;
        this.hero = hero;
        this.progress = progress;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }
}
