/*
 * Holds typed references to the views of the world info layout, a page that scrolls inside a
 * swipe-to-refresh view. inflate builds R.layout.fragment_world_info and passes the root to bind.
 * bind first looks up every kept view, then checks in a separate pass that each required id is
 * present, including ids whose views are required but not stored. The first failing check throws
 * the NullPointerException built by missing, so a binding is made only when all checks pass.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.flexbox.FlexboxLayout;
import com.lannetec.app.R;

/**
 * View binding of layout/fragment_world_info.xml (written by hand).
 */
public final class FragmentWorldInfoBinding implements ViewBinding {
    /**
     * The fields carry no nullability annotations, but bind constructs the binding only after
     * confirming that each of them is non-null.
     */
    public final ConstraintLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final NestedScrollView scrollView;
    public final LinearLayout content;
    public final TextView description;
    public final LinearLayout joinRow;
    public final AppCompatButton joinButton;
    public final LinearLayout authorLayout;
    public final TextView authorName;
    public final LinearLayout publicRow;
    public final TextView publicOccupants;
    public final LinearLayout privateRow;
    public final TextView privateOccupants;
    public final TextView capacity;
    public final TextView favorites;
    public final TextView visits;
    public final TextView instances;
    public final TextView createdAt;
    public final TextView updatedAt;
    public final TextView tagsLayout;
    public final FlexboxLayout tagsContainer;

    /**
     * Parameter order differs from field order: authorName comes first and scrollView last. bind
     * passes arguments by position, and eleven parameters are TextViews, so a swapped argument
     * still compiles and would bind the wrong view.
     */
    public FragmentWorldInfoBinding(ConstraintLayout rootView, TextView authorName, TextView capacity, TextView favorites, TextView instances, TextView updatedAt, TextView privateOccupants, TextView publicOccupants, TextView createdAt, AppCompatButton joinButton, LinearLayout authorLayout, LinearLayout privateRow, LinearLayout joinRow, LinearLayout publicRow, SwipeRefreshLayout swipeRefresh, TextView visits, TextView description, FlexboxLayout tagsContainer, TextView tagsLayout, LinearLayout content, NestedScrollView scrollView) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.scrollView = scrollView;
        this.content = content;
        this.description = description;
        this.joinRow = joinRow;
        this.joinButton = joinButton;
        this.authorLayout = authorLayout;
        this.authorName = authorName;
        this.publicRow = publicRow;
        this.publicOccupants = publicOccupants;
        this.privateRow = privateRow;
        this.privateOccupants = privateOccupants;
        this.capacity = capacity;
        this.favorites = favorites;
        this.visits = visits;
        this.instances = instances;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.tagsLayout = tagsLayout;
        this.tagsContainer = tagsContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentWorldInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWorldInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached so that parent only supplies layout parameters. It is
        // added by hand when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_world_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentWorldInfoBinding bind(View root) {
        // All lookups run before any check, so a missing view does not stop the later lookups. The
        // checks below then decide which id is reported.
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(root, R.id.refresh_layout);
        NestedScrollView scrollView = ViewBindings.findChildViewById(root, R.id.scroll_view);
        LinearLayout content = ViewBindings.findChildViewById(root, R.id.content);
        TextView description = ViewBindings.findChildViewById(root, R.id.description_0713);
        LinearLayout joinRow = ViewBindings.findChildViewById(root, R.id.join_row);
        // joinButton is taken from id label_text, and favorites (below) from id group_name_text.
        // The field names and ids differ, so search by id when tracing these views in the layout.
        AppCompatButton joinButton = ViewBindings.findChildViewById(root, R.id.label_text);
        LinearLayout authorLayout = ViewBindings.findChildViewById(root, R.id.author_layout);
        TextView authorName = ViewBindings.findChildViewById(root, R.id.author_name);
        LinearLayout publicRow = ViewBindings.findChildViewById(root, R.id.public_row);
        TextView publicOccupants = ViewBindings.findChildViewById(root, R.id.public_occupants);
        LinearLayout privateRow = ViewBindings.findChildViewById(root, R.id.private_row);
        TextView privateOccupants = ViewBindings.findChildViewById(root, R.id.private_occupants);
        TextView capacity = ViewBindings.findChildViewById(root, R.id.capacity);
        TextView favorites = ViewBindings.findChildViewById(root, R.id.group_name_text);
        TextView visits = ViewBindings.findChildViewById(root, R.id.visits);
        TextView instances = ViewBindings.findChildViewById(root, R.id.instances);
        TextView createdAt = ViewBindings.findChildViewById(root, R.id.created_at);
        TextView updatedAt = ViewBindings.findChildViewById(root, R.id.updated_at);
        TextView tagsLayout = ViewBindings.findChildViewById(root, R.id.tags_layout_0717);
        FlexboxLayout tagsContainer = ViewBindings.findChildViewById(root, R.id.tags_container);
        // Checks run top to bottom and the first failure throws. For example, if both content and
        // capacity are missing, the message names content.
        if (swipeRefresh == null) throw missing(root, R.id.refresh_layout);
        if (scrollView == null) throw missing(root, R.id.scroll_view);
        if (content == null) throw missing(root, R.id.content);
        if (description == null) throw missing(root, R.id.description_0713);
        // This check and five later ones test ids whose views are not kept in any field; the
        // lookup is repeated only to test that the view is present.
        if (ViewBindings.findChildViewById(root, R.id.view_0714) == null) throw missing(root, R.id.view_0714);
        if (joinRow == null) throw missing(root, R.id.join_row);
        if (joinButton == null) throw missing(root, R.id.label_text);
        if (authorLayout == null) throw missing(root, R.id.author_layout);
        if (authorName == null) throw missing(root, R.id.author_name);
        if (ViewBindings.findChildViewById(root, R.id.view_0548) == null) throw missing(root, R.id.view_0548);
        if (ViewBindings.findChildViewById(root, R.id.view_0549) == null) throw missing(root, R.id.view_0549);
        if (publicRow == null) throw missing(root, R.id.public_row);
        if (publicOccupants == null) throw missing(root, R.id.public_occupants);
        if (privateRow == null) throw missing(root, R.id.private_row);
        if (privateOccupants == null) throw missing(root, R.id.private_occupants);
        if (ViewBindings.findChildViewById(root, R.id.view_054c) == null) throw missing(root, R.id.view_054c);
        if (capacity == null) throw missing(root, R.id.capacity);
        if (favorites == null) throw missing(root, R.id.group_name_text);
        if (visits == null) throw missing(root, R.id.visits);
        if (instances == null) throw missing(root, R.id.instances);
        if (ViewBindings.findChildViewById(root, R.id.view_0550) == null) throw missing(root, R.id.view_0550);
        if (createdAt == null) throw missing(root, R.id.created_at);
        if (updatedAt == null) throw missing(root, R.id.updated_at);
        if (ViewBindings.findChildViewById(root, R.id.image_view_0552) == null) throw missing(root, R.id.image_view_0552);
        if (tagsLayout == null) throw missing(root, R.id.tags_layout_0717);
        if (tagsContainer == null) throw missing(root, R.id.tags_container);
        // Reached only after every check passes. root is cast to ConstraintLayout, so a layout
        // with another top view throws ClassCastException.
        return new FragmentWorldInfoBinding((ConstraintLayout) root, authorName, capacity, favorites, instances, updatedAt, privateOccupants, publicOccupants, createdAt, joinButton, authorLayout, privateRow, joinRow, publicRow, swipeRefresh, visits, description, tagsContainer, tagsLayout, content, scrollView);
    }

    /**
     * Builds the exception but does not throw it; each caller throws it, which keeps every check a
     * single statement that ends bind. The message carries the full resource name of id, taken
     * from root's resources.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
