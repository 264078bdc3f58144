package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_favorite_world_list, looked up by id as a generated view binding does. */
public final class FragmentFavoriteWorldListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button sortButton;
    @NonNull
    public final Button settingsButton;
    @NonNull
    public final Button backButton;

    public FragmentFavoriteWorldListBinding(@NonNull LinearLayout rootView, @NonNull Button sortButton, @NonNull Button settingsButton, @NonNull Button backButton) {
        this.rootView = rootView;
        this.sortButton = sortButton;
        this.settingsButton = settingsButton;
        this.backButton = backButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavoriteWorldListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavoriteWorldListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_favorite_world_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavoriteWorldListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fragment_favorite_world_list_sort_button;
            Button sortButton = ViewBindings.findChildViewById(rootView, id);
            if (sortButton == null) {
                break missingId;
            }
            id = R.id.fragment_favorite_world_list_settings_button;
            Button settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }
            id = R.id.fragment_favorite_world_list_back_button;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            return new FragmentFavoriteWorldListBinding((LinearLayout) rootView, sortButton, settingsButton, backButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
