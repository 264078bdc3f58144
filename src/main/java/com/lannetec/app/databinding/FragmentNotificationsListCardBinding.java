/*
 * Binds one notification card: a sender image, the message text, a picture card, an emoji
 * container, a row of four buttons and an options button. bind looks up all thirteen children
 * first and only then checks them, in the same order, throwing a NullPointerException for the
 * first null. Three inflate overloads share one path that inflates detached, optionally attaches,
 * and calls bind. The public constructor stores its arguments without checks.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/**
 * View binding of layout/fragment_notifications_list_card.xml (written by hand).
 */
public final class FragmentNotificationsListCardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CardView senderImageCard;
    public final ImageView senderImage;
    public final TextView messageText;
    public final CardView notificationImageCard;
    public final ImageView notificationImage;
    public final FrameLayout emojiContainer;
    public final ImageView emojiImage;
    public final LinearLayout buttons;
    public final Button actionButton;
    public final Button secondaryButton;
    public final Button respondButton;
    public final Button extraButton;
    public final ImageButton optionsButton;

    /**
     * Public and unchecked: passing null here yields a binding with null fields, which bind never
     * produces.
     */
    public FragmentNotificationsListCardBinding(LinearLayout rootView, CardView senderImageCard, ImageView senderImage, TextView messageText, CardView notificationImageCard, ImageView notificationImage, FrameLayout emojiContainer, ImageView emojiImage, LinearLayout buttons, Button actionButton, Button secondaryButton, Button respondButton, Button extraButton, ImageButton optionsButton) {
        this.rootView = rootView;
        this.senderImageCard = senderImageCard;
        this.senderImage = senderImage;
        this.messageText = messageText;
        this.notificationImageCard = notificationImageCard;
        this.notificationImage = notificationImage;
        this.emojiContainer = emojiContainer;
        this.emojiImage = emojiImage;
        this.buttons = buttons;
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
        this.respondButton = respondButton;
        this.extraButton = extraButton;
        this.optionsButton = optionsButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a parent and nothing is attached.
     */
    public static FragmentNotificationsListCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent only for layout params and never attaches, so the caller decides when the card
     * is added.
     */
    public static FragmentNotificationsListCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * attachToParent true needs a non-null parent, because addView is called on it.
     */
    public static FragmentNotificationsListCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_notifications_list_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup runs before any check, so a missing view is only reported after the whole tree
     * has been searched. When several are missing, the first in the check list wins: if the emoji
     * image and the options button are both absent, the message names the emoji image id.
     */
    public static FragmentNotificationsListCardBinding bind(View root) {
        // findChildViewById searches the root's children only, never the root view itself.
        CardView senderImageCard = ViewBindings.findChildViewById(root, R.id.notification_sender_card);
        ImageView senderImage = ViewBindings.findChildViewById(root, R.id.notification_sender_image);
        TextView messageText = ViewBindings.findChildViewById(root, R.id.notification_message_text);
        CardView notificationImageCard = ViewBindings.findChildViewById(root, R.id.notification_image_card);
        ImageView notificationImage = ViewBindings.findChildViewById(root, R.id.notification_image);
        FrameLayout emojiContainer = ViewBindings.findChildViewById(root, R.id.notification_emoji_container);
        ImageView emojiImage = ViewBindings.findChildViewById(root, R.id.notification_emoji_image);
        LinearLayout buttons = ViewBindings.findChildViewById(root, R.id.notification_buttons);
        Button actionButton = ViewBindings.findChildViewById(root, R.id.notification_action_button);
        Button secondaryButton = ViewBindings.findChildViewById(root, R.id.notification_secondary_button);
        Button respondButton = ViewBindings.findChildViewById(root, R.id.notification_respond_button);
        Button extraButton = ViewBindings.findChildViewById(root, R.id.notification_extra_button);
        ImageButton optionsButton = ViewBindings.findChildViewById(root, R.id.notification_options_button);
        // The check order matches the field order, not the order in which views appear on screen,
        // and it decides which id the error reports.
        if (senderImageCard == null) throw missing(root, R.id.notification_sender_card);
        if (senderImage == null) throw missing(root, R.id.notification_sender_image);
        if (messageText == null) throw missing(root, R.id.notification_message_text);
        if (notificationImageCard == null) throw missing(root, R.id.notification_image_card);
        if (notificationImage == null) throw missing(root, R.id.notification_image);
        if (emojiContainer == null) throw missing(root, R.id.notification_emoji_container);
        if (emojiImage == null) throw missing(root, R.id.notification_emoji_image);
        if (buttons == null) throw missing(root, R.id.notification_buttons);
        if (actionButton == null) throw missing(root, R.id.notification_action_button);
        if (secondaryButton == null) throw missing(root, R.id.notification_secondary_button);
        if (respondButton == null) throw missing(root, R.id.notification_respond_button);
        if (extraButton == null) throw missing(root, R.id.notification_extra_button);
        if (optionsButton == null) throw missing(root, R.id.notification_options_button);
        // The cast requires the layout's root to be a LinearLayout and throws ClassCastException
        // otherwise.
        return new FragmentNotificationsListCardBinding((LinearLayout) root, senderImageCard, senderImage, messageText, notificationImageCard, notificationImage, emojiContainer, emojiImage, buttons, actionButton, secondaryButton, respondButton, extraButton, optionsButton);
    }

    /**
     * Returns the exception for the caller to throw. getResourceName gives the readable name of id
     * and itself throws if the id is unknown to the resources.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
