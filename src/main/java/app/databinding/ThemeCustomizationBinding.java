/*
 * Binds the three colour-swatch views of an inflated theme_customization tree and fails fast if
 * any is absent. bind looks up the icon, button and subtext views in that order inside a labelled
 * block. A missing view breaks out with id still set to the id that failed, and that id's resource
 * name goes into a NullPointerException. Only when all three are found is the binding built around
 * the LinearLayout root.
 */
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

/** Views of R.layout.theme_customization: the icon, button and subtext colour swatches of a theme preview. */
public final class ThemeCustomizationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final View iconView;
    @NonNull
    public final View buttonView;
    @NonNull
    public final View subtextView;

    /**
     * The constructor is public and stores whatever it is given without checks. Views passed to it
     * directly skip the lookups that bind performs.
     */
    public ThemeCustomizationBinding(@NonNull LinearLayout rootView, @NonNull View iconView, @NonNull View buttonView, @NonNull View subtextView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.buttonView = buttonView;
        this.subtextView = subtextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemeCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeCustomizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching. When attachToParent is true it is added here, so
        // parent must be non-null in that case.
        View root = inflater.inflate(R.layout.theme_customization, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeCustomizationBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that, after a break, it names the view that
        // failed. For example, if the icon and button are found but the subtext is not, the
        // exception names theme_customization_subtext.
        missingId: {
            id = R.id.theme_customization_icon;
            View iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.theme_customization_button;
            View buttonView = ViewBindings.findChildViewById(rootView, id);
            if (buttonView == null) {
                break missingId;
            }
            id = R.id.theme_customization_subtext;
            View subtextView = ViewBindings.findChildViewById(rootView, id);
            if (subtextView == null) {
                break missingId;
            }
            // Reached only when all three lookups succeeded. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ThemeCustomizationBinding((LinearLayout) rootView, iconView, buttonView, subtextView);
        }
        // getResourceName turns the failing int id back into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
