/*
 * Binds the views of a favorite world list screen: the header buttons and texts, the sort control,
 * an empty-state layout and the RecyclerView of entries. inflate creates the tree detached and may
 * add it to a parent. bind then resolves ten required children in a fixed order, and either
 * returns the binding or throws for the first one absent. The root must be a LinearLayout and is
 * exposed both as a public field and through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_favorite_world_list, looked up by id as a generated view binding does. */
public final class FragmentFavoriteWorldListBinding implements ViewBinding {
    /**
     * The inflated root itself, not found by id; it is the same reference getRoot returns.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView favoriteListNameText;
    @NonNull
    public final TextView vrcPlusTag;
    @NonNull
    public final TextView visibilityText;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final ImageButton settingsButton;
    /**
     * Typed as LinearLayout, not as a button widget. The type is enforced when bind assigns the
     * lookup result, so another view type under the sort button id throws ClassCastException
     * there.
     */
    @NonNull
    public final LinearLayout sortButton;
    @NonNull
    public final TextView sortText;
    @NonNull
    public final LinearLayout noWorldsLayout;
    @NonNull
    public final RecyclerView favoritesListView;

    /**
     * Arguments are stored in declaration order, and that order must match the call in bind. Many
     * parameters share a type (TextView, ImageButton, LinearLayout), so a reorder not mirrored
     * there still compiles but binds the wrong views.
     */
    public FragmentFavoriteWorldListBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull TextView favoriteListNameText, @NonNull TextView vrcPlusTag, @NonNull TextView visibilityText, @NonNull TextView numberText, @NonNull ImageButton settingsButton, @NonNull LinearLayout sortButton, @NonNull TextView sortText, @NonNull LinearLayout noWorldsLayout, @NonNull RecyclerView favoritesListView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.favoriteListNameText = favoriteListNameText;
        this.vrcPlusTag = vrcPlusTag;
        this.visibilityText = visibilityText;
        this.numberText = numberText;
        this.settingsButton = settingsButton;
        this.sortButton = sortButton;
        this.sortText = sortText;
        this.noWorldsLayout = noWorldsLayout;
        this.favoritesListView = favoritesListView;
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
        // Inflation never attaches directly; attaching happens below, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_favorite_world_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavoriteWorldListBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup so that after a break it still names the view that was
        // not found. For example, with the back button present but the list name text missing, the
        // break leaves id at the name text id, and lookups from vrcPlusTag onward never run.
        int id;
        missingId: {
            id = R.id.fragment_favorite_world_list_back_button;
            // findChildViewById searches the root's children, not the root itself, so none of
            // these ids can be satisfied by the root view.
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.fragment_favorite_world_list_name_text;
            TextView favoriteListNameText = ViewBindings.findChildViewById(rootView, id);
            if (favoriteListNameText == null) {
                break missingId;
            }
            id = R.id.fragment_favorite_world_list_vrc_plus_tag;
            TextView vrcPlusTag = ViewBindings.findChildViewById(rootView, id);
            if (vrcPlusTag == null) {
                break missingId;
            }
            id = R.id.fragment_favorite_world_list_visibility_text;
            TextView visibilityText = ViewBindings.findChildViewById(rootView, id);
            if (visibilityText == null) {
                break missingId;
            }
            id = R.id.fragment_favorite_world_list_number_text;
            TextView numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }
            id = R.id.fragment_favorite_world_list_settings_button;
            ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }
            id = R.id.fragment_favorite_world_list_sort_button;
            LinearLayout sortButton = ViewBindings.findChildViewById(rootView, id);
            if (sortButton == null) {
                break missingId;
            }
            id = R.id.fragment_favorite_world_list_sort_text;
            TextView sortText = ViewBindings.findChildViewById(rootView, id);
            if (sortText == null) {
                break missingId;
            }
            id = R.id.fragment_favorite_world_list_no_worlds_layout;
            LinearLayout noWorldsLayout = ViewBindings.findChildViewById(rootView, id);
            if (noWorldsLayout == null) {
                break missingId;
            }
            id = R.id.fragment_favorite_world_list_favorites_list_view;
            RecyclerView favoritesListView = ViewBindings.findChildViewById(rootView, id);
            if (favoritesListView == null) {
                break missingId;
            }
            // The cast of the root to LinearLayout throws ClassCastException if the layout's root
            // is another type.
            return new FragmentFavoriteWorldListBinding((LinearLayout) rootView, backButton, favoriteListNameText, vrcPlusTag, visibilityText, numberText, settingsButton, sortButton, sortText, noWorldsLayout, favoritesListView);
        }
        // getResourceName turns the numeric id into its package-qualified resource name for the
        // message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
