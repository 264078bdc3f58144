/*
 * Holds 22 views of the event page plus its root in public final fields. It has no inflate or bind
 * and does no lookups or null checks, so the caller must find every view itself. getRoot returns
 * the stored root, typed only as View.
 */
package com.lannetec.app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Views of the event details page (event.xml). EventFragment looks the views up itself and passes
 * them in id order.
 */
public final class EventBinding implements ViewBinding {
    /**
     * The view getRoot returns.
     */
    public final ConstraintLayout root;
    /**
     * One of two FlexboxLayouts. tagsLayout is the other, and the types alone cannot tell the two
     * apart.
     */
    public final FlexboxLayout languagesLayout;
    public final AppCompatButton actionButton;
    public final ImageButton backButton;
    public final TextView categoryText;
    public final TextView dateRangeText;
    public final TextView endTimeText;
    public final TextView fullText;
    public final ImageView eventImage;
    public final TextView groupNameText;
    public final TextView hostText;
    /**
     * Both of these share the ImageButton type with backButton, so only the argument position
     * decides which field gets which button.
     */
    public final ImageButton primaryButton;
    public final ImageButton secondaryButton;
    public final TextView languagesLabel;
    public final TextView startTimeText;
    public final TextView tagsLabel;
    public final TextView titleText;
    public final ImageView androidIcon;
    public final ImageView iosIcon;
    public final ImageView windowsIcon;
    public final FlexboxLayout tagsLayout;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Arguments are matched only by position. Ten TextViews, four ImageViews, three ImageButtons
     * and two FlexboxLayouts share types, so swapping two of the same type still compiles and
     * quietly binds the wrong view. A null argument stays null in its field.
     */
    public EventBinding(ConstraintLayout root, FlexboxLayout languagesLayout, AppCompatButton actionButton,
            ImageButton backButton, TextView categoryText, TextView dateRangeText, TextView endTimeText,
            TextView fullText, ImageView eventImage, TextView groupNameText, TextView hostText,
            ImageButton primaryButton, ImageButton secondaryButton, TextView languagesLabel,
            TextView startTimeText, TextView tagsLabel, TextView titleText, ImageView androidIcon,
            ImageView iosIcon, ImageView windowsIcon, FlexboxLayout tagsLayout, ProgressBar progressBar,
            SwipeRefreshLayout swipeRefreshLayout) {
        // Each field is assigned once from the argument with the same name. Fields are final, so
        // this mapping cannot change later.
        this.root = root;
        this.languagesLayout = languagesLayout;
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.categoryText = categoryText;
        this.dateRangeText = dateRangeText;
        this.endTimeText = endTimeText;
        this.fullText = fullText;
        this.eventImage = eventImage;
        this.groupNameText = groupNameText;
        this.hostText = hostText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.languagesLabel = languagesLabel;
        this.startTimeText = startTimeText;
        this.tagsLabel = tagsLabel;
        this.titleText = titleText;
        this.androidIcon = androidIcon;
        this.iosIcon = iosIcon;
        this.windowsIcon = windowsIcon;
        this.tagsLayout = tagsLayout;
        this.progressBar = progressBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Declared as View, not ConstraintLayout, so callers needing the layout type must use the root
     * field.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
