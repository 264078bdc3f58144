/*
 * Binds layout group_detail, a FrameLayout root holding the detail panel for one group: an image,
 * name, five language labels, a description, a row of eight link buttons and a join button, inside
 * two LinearLayout containers. inflate creates the layout and forwards its root to bind, or bind
 * is called directly on an inflated view. bind first finds all twenty children by id and then
 * checks them one by one in the same order. The first missing view is reported through a
 * NullPointerException built by missing; when none is missing, the constructor stores all of them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/**
 * View binding of layout/group_detail.xml (written by hand).
 */
public final class GroupDetailBinding implements ViewBinding {
    /**
     * The layout's root; bind casts the given view to FrameLayout, so the layout must start with
     * one.
     */
    public final FrameLayout rootView;
    public final LinearLayout groupDetailLayout;
    public final LinearLayout groupDetailContent;
    public final ImageView groupDetailImage;
    public final TextView groupDetailName;
    /**
     * Five separate label fields, each bound to its own numbered id; bind requires all five, even
     * if a given group shows fewer.
     */
    public final TextView groupDetailLanguage1;
    public final TextView groupDetailLanguage2;
    public final TextView groupDetailLanguage3;
    public final TextView groupDetailLanguage4;
    public final TextView groupDetailLanguage5;
    public final TextView groupDetailDescription;
    public final LinearLayout groupDetailLinks;
    /**
     * Eight separate link buttons, each bound to its own numbered id and all required by bind.
     */
    public final ImageButton groupDetailLink1;
    public final ImageButton groupDetailLink2;
    public final ImageButton groupDetailLink3;
    public final ImageButton groupDetailLink4;
    public final ImageButton groupDetailLink5;
    public final ImageButton groupDetailLink6;
    public final ImageButton groupDetailLink7;
    public final ImageButton groupDetailLink8;
    /**
     * The join button; bind requires it like every other view here.
     */
    public final Button groupDetailJoinButton;

    /**
     * Stores the twenty-one views as given; its parameters are ordered to match the argument list
     * in bind, and many neighbours share a type, so a swap would not be caught by the compiler.
     */
    public GroupDetailBinding(FrameLayout rootView, LinearLayout groupDetailLayout, LinearLayout groupDetailContent, ImageView groupDetailImage, TextView groupDetailName, TextView groupDetailLanguage1, TextView groupDetailLanguage2, TextView groupDetailLanguage3, TextView groupDetailLanguage4, TextView groupDetailLanguage5, TextView groupDetailDescription, LinearLayout groupDetailLinks, ImageButton groupDetailLink1, ImageButton groupDetailLink2, ImageButton groupDetailLink3, ImageButton groupDetailLink4, ImageButton groupDetailLink5, ImageButton groupDetailLink6, ImageButton groupDetailLink7, ImageButton groupDetailLink8, Button groupDetailJoinButton) {
        this.rootView = rootView;
        this.groupDetailLayout = groupDetailLayout;
        this.groupDetailContent = groupDetailContent;
        this.groupDetailImage = groupDetailImage;
        this.groupDetailName = groupDetailName;
        this.groupDetailLanguage1 = groupDetailLanguage1;
        this.groupDetailLanguage2 = groupDetailLanguage2;
        this.groupDetailLanguage3 = groupDetailLanguage3;
        this.groupDetailLanguage4 = groupDetailLanguage4;
        this.groupDetailLanguage5 = groupDetailLanguage5;
        this.groupDetailDescription = groupDetailDescription;
        this.groupDetailLinks = groupDetailLinks;
        this.groupDetailLink1 = groupDetailLink1;
        this.groupDetailLink2 = groupDetailLink2;
        this.groupDetailLink3 = groupDetailLink3;
        this.groupDetailLink4 = groupDetailLink4;
        this.groupDetailLink5 = groupDetailLink5;
        this.groupDetailLink6 = groupDetailLink6;
        this.groupDetailLink7 = groupDetailLink7;
        this.groupDetailLink8 = groupDetailLink8;
        this.groupDetailJoinButton = groupDetailJoinButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; the caller is responsible for adding the root to a
     * view tree.
     */
    public static GroupDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent only for layout params and never attaches the root.
     */
    public static GroupDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static GroupDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the group_detail root
        // itself, which bind needs, rather than parent.
        View root = inflater.inflate(R.layout.group_detail, parent, false);
        // When attachToParent is true, parent must be non-null, since the root is added to it
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs every lookup before any check, so all twenty searches happen even when an early view is
     * missing.
     */
    public static GroupDetailBinding bind(View root) {
        LinearLayout groupDetailLayout = ViewBindings.findChildViewById(root, R.id.group_detail_layout);
        LinearLayout groupDetailContent = ViewBindings.findChildViewById(root, R.id.group_detail_content);
        ImageView groupDetailImage = ViewBindings.findChildViewById(root, R.id.group_detail_image);
        TextView groupDetailName = ViewBindings.findChildViewById(root, R.id.group_detail_name);
        TextView groupDetailLanguage1 = ViewBindings.findChildViewById(root, R.id.group_detail_language1);
        TextView groupDetailLanguage2 = ViewBindings.findChildViewById(root, R.id.group_detail_language2);
        TextView groupDetailLanguage3 = ViewBindings.findChildViewById(root, R.id.group_detail_language3);
        TextView groupDetailLanguage4 = ViewBindings.findChildViewById(root, R.id.group_detail_language4);
        TextView groupDetailLanguage5 = ViewBindings.findChildViewById(root, R.id.group_detail_language5);
        TextView groupDetailDescription = ViewBindings.findChildViewById(root, R.id.group_detail_description);
        LinearLayout groupDetailLinks = ViewBindings.findChildViewById(root, R.id.group_detail_links);
        ImageButton groupDetailLink1 = ViewBindings.findChildViewById(root, R.id.group_detail_link1);
        ImageButton groupDetailLink2 = ViewBindings.findChildViewById(root, R.id.group_detail_link2);
        ImageButton groupDetailLink3 = ViewBindings.findChildViewById(root, R.id.group_detail_link3);
        ImageButton groupDetailLink4 = ViewBindings.findChildViewById(root, R.id.group_detail_link4);
        ImageButton groupDetailLink5 = ViewBindings.findChildViewById(root, R.id.group_detail_link5);
        ImageButton groupDetailLink6 = ViewBindings.findChildViewById(root, R.id.group_detail_link6);
        ImageButton groupDetailLink7 = ViewBindings.findChildViewById(root, R.id.group_detail_link7);
        ImageButton groupDetailLink8 = ViewBindings.findChildViewById(root, R.id.group_detail_link8);
        Button groupDetailJoinButton = ViewBindings.findChildViewById(root, R.id.group_detail_join_button);
        // Checks follow the lookup order, so the first null here decides the message; if both
        // language3 and link5 are missing, the exception names group_detail_language3.
        if (groupDetailLayout == null) throw missing(root, R.id.group_detail_layout);
        if (groupDetailContent == null) throw missing(root, R.id.group_detail_content);
        if (groupDetailImage == null) throw missing(root, R.id.group_detail_image);
        if (groupDetailName == null) throw missing(root, R.id.group_detail_name);
        if (groupDetailLanguage1 == null) throw missing(root, R.id.group_detail_language1);
        if (groupDetailLanguage2 == null) throw missing(root, R.id.group_detail_language2);
        if (groupDetailLanguage3 == null) throw missing(root, R.id.group_detail_language3);
        if (groupDetailLanguage4 == null) throw missing(root, R.id.group_detail_language4);
        if (groupDetailLanguage5 == null) throw missing(root, R.id.group_detail_language5);
        if (groupDetailDescription == null) throw missing(root, R.id.group_detail_description);
        if (groupDetailLinks == null) throw missing(root, R.id.group_detail_links);
        // The eight link checks run in number order, so a layout lacking link2 and link7 fails on
        // group_detail_link2.
        if (groupDetailLink1 == null) throw missing(root, R.id.group_detail_link1);
        if (groupDetailLink2 == null) throw missing(root, R.id.group_detail_link2);
        if (groupDetailLink3 == null) throw missing(root, R.id.group_detail_link3);
        if (groupDetailLink4 == null) throw missing(root, R.id.group_detail_link4);
        if (groupDetailLink5 == null) throw missing(root, R.id.group_detail_link5);
        if (groupDetailLink6 == null) throw missing(root, R.id.group_detail_link6);
        if (groupDetailLink7 == null) throw missing(root, R.id.group_detail_link7);
        if (groupDetailLink8 == null) throw missing(root, R.id.group_detail_link8);
        if (groupDetailJoinButton == null) throw missing(root, R.id.group_detail_join_button);
        // Reached only when all twenty lookups found their view; root must be a FrameLayout or the
        // cast throws ClassCastException.
        return new GroupDetailBinding((FrameLayout) root, groupDetailLayout, groupDetailContent, groupDetailImage, groupDetailName, groupDetailLanguage1, groupDetailLanguage2, groupDetailLanguage3, groupDetailLanguage4, groupDetailLanguage5, groupDetailDescription, groupDetailLinks, groupDetailLink1, groupDetailLink2, groupDetailLink3, groupDetailLink4, groupDetailLink5, groupDetailLink6, groupDetailLink7, groupDetailLink8, groupDetailJoinButton);
    }

    /**
     * Returns rather than throws, letting each check read throw missing(...); the message carries
     * the id's full resource name, for example one ending in id/group_detail_link4.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
