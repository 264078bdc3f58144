/*
 * View binding for the boop layout: a ConstraintLayout root and eleven required child views.
 * inflate creates the layout, attaches it only on request, and passes it to bind. bind resolves
 * each child in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first id it could not find. The @NonNull marks are lint hints; the only runtime null
 * checks are the ones in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.boop, looked up by id as a generated view binding does. */
public final class BoopBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageView addEmojiImage;
    @NonNull
    public final ImageView emojiImage;
    @NonNull
    public final ConstraintLayout emojiPreviewLayout;
    @NonNull
    public final ImageView emojiFrameImage;
    @NonNull
    public final TextView selectEmojiText;
    @NonNull
    public final View separatorView;
    @NonNull
    public final ImageButton removeEmojiButton;
    @NonNull
    public final AppCompatButton boopButton;
    @NonNull
    public final TextView titleText;

    public BoopBinding(@NonNull ConstraintLayout root, @NonNull ImageView backImage, @NonNull ImageButton closeButton, @NonNull ImageView addEmojiImage, @NonNull ImageView emojiImage, @NonNull ConstraintLayout emojiPreviewLayout, @NonNull ImageView emojiFrameImage, @NonNull TextView selectEmojiText, @NonNull View separatorView, @NonNull ImageButton removeEmojiButton, @NonNull AppCompatButton boopButton, @NonNull TextView titleText) {
        this.root = root;
        this.backImage = backImage;
        this.closeButton = closeButton;
        this.addEmojiImage = addEmojiImage;
        this.emojiImage = emojiImage;
        this.emojiPreviewLayout = emojiPreviewLayout;
        this.emojiFrameImage = emojiFrameImage;
        this.selectEmojiText = selectEmojiText;
        this.separatorView = separatorView;
        this.removeEmojiButton = removeEmojiButton;
        this.boopButton = boopButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Builds the binding with no parent, so the root gets no layout params and is never attached.
     */
    @NonNull
    public static BoopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; otherwise addView throws a
     * NullPointerException.
     */
    @NonNull
    public static BoopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by addView below, not by the inflater, so the inflater only
        // takes layout params from parent.
        View root = inflater.inflate(R.layout.boop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoopBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id of the
        // lookup that failed.
        int id;
        // Each lookup first stores its id in id, then breaks out of the block on null. A
        // successful run returns from inside the block and never reaches the throw.
        missingId: {
            id = R.id.back_image;
            // ViewBindings.findChildViewById searches only the root's children and their
            // descendants, not the root itself. It returns null when the root is not a ViewGroup.
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }
            id = R.id.close_button_0115;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.linear_layout3_01c2;
            ImageView addEmojiImage = ViewBindings.findChildViewById(rootView, id);
            if (addEmojiImage == null) {
                break missingId;
            }
            id = R.id.emoji_image_01cc;
            ImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
            if (emojiImage == null) {
                break missingId;
            }
            id = R.id.constraint_layout_01d0;
            ConstraintLayout emojiPreviewLayout = ViewBindings.findChildViewById(rootView, id);
            if (emojiPreviewLayout == null) {
                break missingId;
            }
            id = R.id.emoji_frame_image;
            ImageView emojiFrameImage = ViewBindings.findChildViewById(rootView, id);
            if (emojiFrameImage == null) {
                break missingId;
            }
            id = R.id.emoji_picker_layout;
            TextView selectEmojiText = ViewBindings.findChildViewById(rootView, id);
            if (selectEmojiText == null) {
                break missingId;
            }
            id = R.id.emoji_picker_layout_04b6;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }
            id = R.id.text_view10_050a;
            ImageButton removeEmojiButton = ViewBindings.findChildViewById(rootView, id);
            if (removeEmojiButton == null) {
                break missingId;
            }
            id = R.id.boop_button;
            AppCompatButton boopButton = ViewBindings.findChildViewById(rootView, id);
            if (boopButton == null) {
                break missingId;
            }
            id = R.id.title_0651;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The cast assumes the layout's root element is a ConstraintLayout. Any other root
            // throws ClassCastException here.
            return new BoopBinding((ConstraintLayout) rootView, backImage, closeButton, addEmojiImage, emojiImage, emojiPreviewLayout, emojiFrameImage, selectEmojiText, separatorView, removeEmojiButton, boopButton, titleText);
        }
        // Reached only through a break. For example, if the first nine lookups succeed and
        // boop_button is missing, id is R.id.boop_button and the message names that entry.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
