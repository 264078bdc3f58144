/*
 * Binds the search_panel layout: a ConstraintLayout root with a back button, a title, an input
 * field, a content container and three sets of card, row and icon views named top, middle and
 * bottom. inflate builds the tree, attaches it on request and checks twenty child IDs in a fixed
 * order inside a labeled block. Fourteen views, the root included, are stored, but the others must
 * still be present. Any missing ID stops the call with a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor takes the fourteen views in field order and stores them unchecked; only inflate
 * ties them to search_panel.
 */
public final class SearchPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final CardView bottomCard;

    @NonNull
    public final LinearLayout bottomRow;

    @NonNull
    public final ImageView bottomIcon;

    @NonNull
    public final ConstraintLayout contentContainer;

    /**
     * midCard, midRow and midIcon are filled from the middle_card, middle_row and middle_icon IDs.
     */
    @NonNull
    public final CardView midCard;

    @NonNull
    public final LinearLayout midRow;

    @NonNull
    public final ImageView midIcon;

    /**
     * Filled from the view with ID panel_title.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final CardView topCard;

    @NonNull
    public final LinearLayout topRow;

    @NonNull
    public final ImageView topIcon;

    /**
     * Filled from the view with ID heading_text, which must be an EditText.
     */
    @NonNull
    public final EditText inputField;

    public SearchPanelBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageButton backButton,
        @NonNull CardView bottomCard,
        @NonNull LinearLayout bottomRow,
        @NonNull ImageView bottomIcon,
        @NonNull ConstraintLayout contentContainer,
        @NonNull CardView midCard,
        @NonNull LinearLayout midRow,
        @NonNull ImageView midIcon,
        @NonNull TextView titleText,
        @NonNull CardView topCard,
        @NonNull LinearLayout topRow,
        @NonNull ImageView topIcon,
        @NonNull EditText inputField
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.bottomCard = bottomCard;
        this.bottomRow = bottomRow;
        this.bottomIcon = bottomIcon;
        this.contentContainer = contentContainer;
        this.midCard = midCard;
        this.midRow = midRow;
        this.midIcon = midIcon;
        this.titleText = titleText;
        this.topCard = topCard;
        this.topRow = topRow;
        this.topIcon = topIcon;
        this.inputField = inputField;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout, optionally attaches it to the parent and binds its views.
     */
    @NonNull
    public static SearchPanelBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing parent with attachToRoot false gives the root layout params from parent without
        // adding it; the explicit addView attaches only when asked.
        View rootView = inflater.inflate(R.layout.search_panel, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        // id is reassigned before every lookup, so a break carries the missing ID to the throw
        // after the block; success returns from inside.
        missingId: {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // button_column is required even though no field holds it. A layout without it fails
            // here, right after the back button.
            id = R.id.button_column;
            LinearLayout buttonColumn = ViewBindings.findChildViewById(rootView, id);
            if (buttonColumn == null) {
                break missingId;
            }

            // The bottom set is checked before the content area and the middle and top sets. With
            // several IDs missing, the message names the earliest one in this order.
            id = R.id.bottom_card;
            CardView bottomCard = ViewBindings.findChildViewById(rootView, id);
            if (bottomCard == null) {
                break missingId;
            }

            id = R.id.bottom_row;
            LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
            if (bottomRow == null) {
                break missingId;
            }

            id = R.id.bottom_icon;
            ImageView bottomIcon = ViewBindings.findChildViewById(rootView, id);
            if (bottomIcon == null) {
                break missingId;
            }

            id = R.id.content_container;
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            // content_scroll must be a ScrollView, and middle_block and top_block must be
            // ConstraintLayouts; all three are checked only for presence.
            id = R.id.content_scroll;
            ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
            if (contentScroll == null) {
                break missingId;
            }

            id = R.id.middle_block;
            ConstraintLayout middleBlock = ViewBindings.findChildViewById(rootView, id);
            if (middleBlock == null) {
                break missingId;
            }

            id = R.id.middle_card;
            CardView midCard = ViewBindings.findChildViewById(rootView, id);
            if (midCard == null) {
                break missingId;
            }

            id = R.id.middle_row;
            LinearLayout midRow = ViewBindings.findChildViewById(rootView, id);
            if (midRow == null) {
                break missingId;
            }

            id = R.id.middle_icon;
            ImageView midIcon = ViewBindings.findChildViewById(rootView, id);
            if (midIcon == null) {
                break missingId;
            }

            id = R.id.top_block;
            ConstraintLayout topBlock = ViewBindings.findChildViewById(rootView, id);
            if (topBlock == null) {
                break missingId;
            }

            id = R.id.panel_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.top_card;
            CardView topCard = ViewBindings.findChildViewById(rootView, id);
            if (topCard == null) {
                break missingId;
            }

            id = R.id.top_row;
            LinearLayout topRow = ViewBindings.findChildViewById(rootView, id);
            if (topRow == null) {
                break missingId;
            }

            id = R.id.top_icon;
            ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
            if (topIcon == null) {
                break missingId;
            }

            // bottom_title, middle_title and top_title are checked after every icon. If any is
            // absent the call fails, even with all stored views found.
            id = R.id.bottom_title;
            TextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
            if (bottomTitle == null) {
                break missingId;
            }

            id = R.id.middle_title;
            TextView middleTitle = ViewBindings.findChildViewById(rootView, id);
            if (middleTitle == null) {
                break missingId;
            }

            id = R.id.top_title;
            TextView topTitle = ViewBindings.findChildViewById(rootView, id);
            if (topTitle == null) {
                break missingId;
            }

            // heading_text is read as an EditText. If that ID holds a plain TextView, the
            // assignment throws ClassCastException rather than the missing-view exception.
            id = R.id.heading_text;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            // The arguments follow the constructor's field order, not the lookup order, and the
            // cast needs a ConstraintLayout root.
            return new SearchPanelBinding((ConstraintLayout) rootView, backButton, bottomCard,
                bottomRow, bottomIcon, contentContainer, midCard, midRow, midIcon, titleText,
                topCard, topRow, topIcon, inputField);
        }
        // getResourceName turns the missing ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
