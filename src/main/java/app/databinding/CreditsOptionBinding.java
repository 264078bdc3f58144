/*
 * Gives typed access to the views of one credits_option pack, each found by id once in the private
 * constructor. The inflate overloads inflate the layout and hand the row to bind. bind casts the
 * row to LinearLayout, so a layout whose root is another type fails there with ClassCastException.
 * The root field holds the same LinearLayout that getRoot returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.lannetec.app.R;

/**
 * One credit pack of the buy-credits sheet (layout credits_option): image with its spinner and badge, the number of credits and the store price.
 */
public final class CreditsOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ShapeableImageView badge;

    @NonNull
    public final TextView tokensText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final LinearLayout root;

    /**
     * The lookups go through findViewById on the pack row, so ids are matched anywhere in the
     * row's subtree, not only among its direct children.
     */
    private CreditsOptionBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.image = rootView.findViewById(R.id.credits_option_image);
        this.progressBar = rootView.findViewById(R.id.credits_option_progress);
        this.badge = rootView.findViewById(R.id.credits_option_badge);
        this.tokensText = rootView.findViewById(R.id.credits_option_tokens);
        this.priceText = rootView.findViewById(R.id.credits_option_price);
        this.root = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditsOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditsOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to get matching layout params. When attachToParent is true the
        // row is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.credits_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditsOptionBinding bind(@NonNull View rootView) {
        return new CreditsOptionBinding((LinearLayout) rootView);
    }
}
