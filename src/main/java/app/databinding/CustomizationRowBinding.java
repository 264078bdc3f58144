/*
 * Binds the customization_row layout, whose LinearLayout root holds eleven required views: the
 * row, the title and value, the icon card and images, a progress bar, the theme indicator and
 * three tint images. The inflate overloads inflate the layout, optionally attach it, and hand the
 * result to bind. bind finds every view before the public constructor stores them. If any view is
 * absent, bind throws instead of returning a partly filled binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.customization_row, looked up by id as a generated view binding does. */
public final class CustomizationRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout rowLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final CardView iconCard;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView plainIcon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout selectedIndicator;
    @NonNull
    public final ImageView iconTint;
    @NonNull
    public final ImageView buttonTint;
    @NonNull
    public final ImageView subtextTint;

    /**
     * Stores the views as given, with no lookups or checks. bind proves that every view is
     * non-null before it calls this constructor.
     */
    public CustomizationRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowLayout, @NonNull TextView title, @NonNull TextView valueText, @NonNull CardView iconCard, @NonNull ImageView iconImage, @NonNull ImageView plainIcon, @NonNull ProgressBar progressBar, @NonNull LinearLayout selectedIndicator, @NonNull ImageView iconTint, @NonNull ImageView buttonTint, @NonNull ImageView subtextTint) {
        this.rootView = rootView;
        this.rowLayout = rowLayout;
        this.title = title;
        this.valueText = valueText;
        this.iconCard = iconCard;
        this.iconImage = iconImage;
        this.plainIcon = plainIcon;
        this.progressBar = progressBar;
        this.selectedIndicator = selectedIndicator;
        this.iconTint = iconTint;
        this.buttonTint = buttonTint;
        this.subtextTint = subtextTint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomizationRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomizationRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the row's layout params even though the row is
        // not attached here. With attachToParent true the row is added by hand, so parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.customization_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomizationRowBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so when the block is left early it names the view that
        // was missing.
        int id;
        // Each break leaves the labeled block and falls through to the throw below. Only the
        // return inside the block ends it normally, and it is reached only after all eleven views
        // are found.
        missingId: {
            id = R.id.customization_row_layout;
            // ViewBindings.findChildViewById searches the children of rootView and their
            // descendants but not rootView itself, so every view must sit below the root.
            LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout == null) {
                break missingId;
            }
            id = R.id.customization_row_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.customization_row_value;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.customization_row_icon_card;
            CardView iconCard = ViewBindings.findChildViewById(rootView, id);
            if (iconCard == null) {
                break missingId;
            }
            id = R.id.customization_row_icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.customization_row_plain_icon;
            ImageView plainIcon = ViewBindings.findChildViewById(rootView, id);
            if (plainIcon == null) {
                break missingId;
            }
            id = R.id.customization_row_progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.customization_row_theme_indicator;
            LinearLayout selectedIndicator = ViewBindings.findChildViewById(rootView, id);
            if (selectedIndicator == null) {
                break missingId;
            }
            id = R.id.customization_row_icon_tint;
            ImageView iconTint = ViewBindings.findChildViewById(rootView, id);
            if (iconTint == null) {
                break missingId;
            }
            id = R.id.customization_row_button_tint;
            ImageView buttonTint = ViewBindings.findChildViewById(rootView, id);
            if (buttonTint == null) {
                break missingId;
            }
            id = R.id.customization_row_subtext_tint;
            ImageView subtextTint = ViewBindings.findChildViewById(rootView, id);
            if (subtextTint == null) {
                break missingId;
            }
            // The cast to LinearLayout throws ClassCastException if the inflated root is some
            // other view type.
            return new CustomizationRowBinding((LinearLayout) rootView, rowLayout, title, valueText, iconCard, iconImage, plainIcon, progressBar, selectedIndicator, iconTint, buttonTint, subtextTint);
        }
        // Runs only after a break. getResourceName turns the id into its package:type/entry name.
        // For example, if the value text is missing, the first two lookups succeed and id holds
        // R.id.customization_row_value. The message then ends with id/customization_row_value, and
        // the eight views after it are never looked up.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
