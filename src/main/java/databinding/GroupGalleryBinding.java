/*
 * Holds the views of the group_gallery layout: a ConstraintLayout root with an empty-state text, a
 * swipe-refresh container and a gallery RecyclerView. Each inflate overload inflates the layout
 * and hands its root to bind. bind looks up the children by id and either builds the binding or
 * throws NullPointerException naming the first absent view. Callers reach the views through the
 * public final fields, and getRoot returns the top view to place on screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/**
 * View binding of layout/group_gallery.xml (written by hand).
 */
public final class GroupGalleryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView emptyText;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView galleryList;

    /**
     * Parameter order differs from field order (emptyText comes before rootView), so arguments
     * must match position by position, as bind does.
     */
    public GroupGalleryBinding(TextView emptyText, ConstraintLayout rootView, RecyclerView galleryList, SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.refreshLayout = refreshLayout;
        this.galleryList = galleryList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GroupGalleryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GroupGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * parent only supplies LayoutParams here. Inflating with attachToRoot false and then calling
     * addView by hand means bind always gets the layout's own root rather than parent. When
     * attachToParent is true, parent must be non-null or addView throws.
     */
    public static GroupGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All three lookups run before any check. On a broken layout the exception names the first
     * missing view in the order empty_text_0463, refresh_layout, gallery_list, even if later ones
     * are also absent.
     */
    public static GroupGalleryBinding bind(View root) {
        TextView emptyText = ViewBindings.findChildViewById(root, R.id.empty_text_0463);
        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, R.id.refresh_layout);
        RecyclerView galleryList = ViewBindings.findChildViewById(root, R.id.gallery_list);
        if (emptyText == null) throw missing(root, R.id.empty_text_0463);
        if (refreshLayout == null) throw missing(root, R.id.refresh_layout);
        if (galleryList == null) throw missing(root, R.id.gallery_list);
        // The cast throws ClassCastException if the layout's top element is not a
        // ConstraintLayout.
        return new GroupGalleryBinding(emptyText, (ConstraintLayout) root, galleryList, refreshLayout);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
