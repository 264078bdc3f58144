package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.theme_customization: the UI theme preview (icon, button and subtext swatches). */
public final class ThemeCustomizationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final View iconView;
    @NonNull
    public final View buttonView;
    @NonNull
    public final View subtextView;

    private ThemeCustomizationBinding(@NonNull LinearLayout root, @NonNull View iconView, @NonNull View buttonView, @NonNull View subtextView) {
        this.root = root;
        this.iconView = iconView;
        this.buttonView = buttonView;
        this.subtextView = subtextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ThemeCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeCustomizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.theme_customization, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeCustomizationBinding bind(@NonNull View rootView) {
        int id = R.id.theme_icon_view;
        View iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            id = R.id.theme_button_view;
            View buttonView = ViewBindings.findChildViewById(rootView, id);
            if (buttonView != null) {
                id = R.id.theme_subtext_view;
                View subtextView = ViewBindings.findChildViewById(rootView, id);
                if (subtextView != null) {
                    return new ThemeCustomizationBinding((LinearLayout) rootView, iconView, buttonView, subtextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
