/*
 * Gives typed access to three text views that offer sort choices for a world list, from
 * R.layout.fragment_world_list_sort_options. inflate builds the layout and hands its root to bind,
 * which finds the three views by id and constructs the binding only when all of them are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_world_list_sort_options, looked up by id as a generated view binding does. */
public final class FragmentWorldListSortOptionsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView sortByLastUpdatedButton;
    @NonNull
    public final TextView sortByLastPublishedButton;
    @NonNull
    public final TextView sortByNameButton;

    public FragmentWorldListSortOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView sortByLastUpdatedButton, @NonNull TextView sortByLastPublishedButton, @NonNull TextView sortByNameButton) {
        this.rootView = rootView;
        this.sortByLastUpdatedButton = sortByLastUpdatedButton;
        this.sortByLastPublishedButton = sortByLastPublishedButton;
        this.sortByNameButton = sortByNameButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWorldListSortOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWorldListSortOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added by hand only when attachToParent is true; parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.fragment_world_list_sort_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWorldListSortOptionsBinding bind(@NonNull View rootView) {
        // id holds the id of the latest lookup, so after a break it names the missing view.
        // Lookups stop at the first null, in the order updated, published, name.
        int id;
        missingId: {
            id = R.id.fragment_world_list_sort_by_updated;
            TextView sortByLastUpdatedButton = ViewBindings.findChildViewById(rootView, id);
            if (sortByLastUpdatedButton == null) {
                break missingId;
            }
            id = R.id.fragment_world_list_sort_by_published;
            TextView sortByLastPublishedButton = ViewBindings.findChildViewById(rootView, id);
            if (sortByLastPublishedButton == null) {
                break missingId;
            }
            id = R.id.fragment_world_list_sort_by_name;
            TextView sortByNameButton = ViewBindings.findChildViewById(rootView, id);
            if (sortByNameButton == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, which throws ClassCastException if the top view is
            // any other type.
            return new FragmentWorldListSortOptionsBinding((LinearLayout) rootView, sortByLastUpdatedButton, sortByLastPublishedButton, sortByNameButton);
        }
        // The exception message ends with the missing view's full resource name, taken from
        // getResourceName.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
