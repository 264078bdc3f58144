/*
 * Shows a badge-reward view. It inflates and validates the layout, fills the title and info text
 * from f_2 with built-in fallbacks, loads the badge icon, and gathers one list of animators for
 * the badge and the four sparkle images. The badge is hidden, and the list goes to a
 * RevealAnimationRunner posted 300 ms later on the badge view. The confirm button gets a
 * BadgeClickListener carrying the current user's id. F reverses this (listener removed, icon load
 * cancelled, binding dropped, pending cancelables cancelled), so the next onCreateView rebuilds
 * the whole view.
 */
package com.lannetec.app.fragments.challenges;

import animations.RevealAnimationRunner;

import bindings.ChallengeRewardBinding;

import imaging.ImageLoader;

import common.AnalyticsTracker;
import common.BaseFragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import logging.AppLogger;

import com.lannetec.app.MainActivity;

import views.ViewFinder;

import java.util.ArrayList;

import tasks.Cancelable;

import users.CurrentUser;

import rewards.BadgeClickListener;

public final class ChallengeRewardFragment extends BaseFragment {
    public final String TAG = "ChallengeRewardFragment";

    /**
     * Non-null only between a fresh onCreateView and the next F call.
     */
    public ChallengeRewardBinding binding;
    public final ArrayList<Cancelable> pendingCancelables = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.log(TAG, "ChallengeRewardFragment():onCreateView()");

        // The early return skips the text, animation setup, listener and the receive_badge event,
        // so these happen once per built view.
        if (binding != null) return (LinearLayout) binding.root;

        // Inflate the layout and bind its required views
        View root = inflater.inflate(2131558461, container, false);
        ImageView badgeIcon = (ImageView) ViewFinder.findChildViewById(root, 2131362731);
        // Every lookup below follows the same rule: a missing view throws at once with the missing
        // resource's name.
        if (badgeIcon == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362731)));
        TextView description = (TextView) ViewFinder.findChildViewById(root, 2131362732);
        if (description == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362732)));
        TextView titleView = (TextView) ViewFinder.findChildViewById(root, 2131362733);
        if (titleView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362733)));
        ImageView sparkleTopLeft = (ImageView) ViewFinder.findChildViewById(root, 2131362869);
        if (sparkleTopLeft == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362869)));
        ImageView sparkleBottomLeft = (ImageView) ViewFinder.findChildViewById(root, 2131362870);
        if (sparkleBottomLeft == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362870)));
        ImageView sparkleBottomRight = (ImageView) ViewFinder.findChildViewById(root, 2131362871);
        if (sparkleBottomRight == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362871)));
        ImageView sparkleTopRight = (ImageView) ViewFinder.findChildViewById(root, 2131362872);
        if (sparkleTopRight == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362872)));
        AppCompatButton confirmButton = (AppCompatButton) ViewFinder.findChildViewById(root, 2131363115);
        if (confirmButton == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131363115)));

        // The sparkle views are passed in top-left, bottom-left, bottom-right, top-right order;
        // swapping two would swap which binding field each ends up in, and so which start delay
        // below it receives.
        binding = new ChallengeRewardBinding((LinearLayout) root, badgeIcon, description, titleView, sparkleTopLeft,
                sparkleBottomLeft, sparkleBottomRight, sparkleTopRight, confirmButton, 2);

        // The defaults apply only when f_2 is null or the key is absent; an empty string stored
        // under the key is kept and shown as empty text.
        String title = "Congratulations!";
        String info = "You've earned a LanneTec badge!";
        String iconUrl = null;
        
        if (this.f_2 != null) {
            title = this.f_2.getString("title");
            if (title == null) title = "Congratulations!";
            
            info = this.f_2.getString("info");
            if (info == null) info = "You've earned a LanneTec badge!";
            
            iconUrl = this.f_2.getString("iconUrl");
        }

        ((TextView) binding.title).setText(title);
        ((TextView) binding.description).setText(info);

        // Without a usable URL the badge image keeps whatever the layout gave it.
        if (iconUrl != null && !iconUrl.isEmpty()) {
            ImageLoader.getInstance().load(iconUrl).into((ImageView) binding.badgeIcon, null);
        }

        // Setup animations
        ArrayList<Animator> animators = new ArrayList<>();

        // Badge scale animation (grows from small to full size)
        ObjectAnimator badgeScaleX = ObjectAnimator.ofFloat((ImageView) binding.badgeIcon, "scaleX", 0f, 1f);
        // OvershootInterpolator carries the scale past 1 before it settles at 1. The X and Y
        // animators share the same duration and interpolator, so they stay in step and the badge
        // never stretches out of proportion.
        badgeScaleX.setInterpolator(new OvershootInterpolator());
        badgeScaleX.setDuration(1000);
        animators.add(badgeScaleX);

        ObjectAnimator badgeScaleY = ObjectAnimator.ofFloat((ImageView) binding.badgeIcon, "scaleY", 0f, 1f);
        badgeScaleY.setInterpolator(new OvershootInterpolator());
        badgeScaleY.setDuration(1000);
        animators.add(badgeScaleY);

        // The fade uses the same 1000 ms as the scale animators, so the badge is fully opaque by
        // the time it reaches full size.
        ObjectAnimator badgeAlpha = ObjectAnimator.ofFloat((ImageView) binding.badgeIcon, "alpha", 0f, 1f);
        badgeAlpha.setDuration(1000);
        animators.add(badgeAlpha);

        // Sparkle animations (zoom in, zoom out, fade)
        animators.addAll(createBadgeAnimations((ImageView) binding.sparkleTopLeft, 250));
        // Start delays step by 250 ms: top-left 250 (just above), top-right 500, bottom-left 750,
        // bottom-right 1000. Each sparkle runs 800 ms twice, so the last one ends 1000 + 1600 =
        // 2600 ms after the animators start.
        animators.addAll(createBadgeAnimations((ImageView) binding.sparkleTopRight, 500));
        animators.addAll(createBadgeAnimations((ImageView) binding.sparkleBottomLeft, 750));
        animators.addAll(createBadgeAnimations((ImageView) binding.sparkleBottomRight, 1000));
        
        // Initialize visibility before animation starts
        ((ImageView) binding.badgeIcon).setVisibility(View.INVISIBLE);
        
        // Slight delay before starting animations
        RevealAnimationRunner startAnimations = new RevealAnimationRunner(this, 1, animators);
        ((ImageView) binding.badgeIcon).postDelayed(startAnimations, 300);

        // Setup button click listener
        CurrentUser currentUser = MainActivity.currentUser;
        // With no current user, or a user whose id is null, the listener receives an empty string
        // rather than null.
        String userId = currentUser != null ? currentUser.getId() : null;
        if (userId == null) userId = "";
        ((AppCompatButton) binding.confirmButton).setOnClickListener(new BadgeClickListener(userId, 0, this));

        // Call analytics
        AnalyticsTracker.track("receive_badge");

        return (LinearLayout) binding.root;
    }

    /**
     * Used here on the sparkle views. It immediately sets the view to alpha 0 and scale 0, so each
     * sparkle is hidden while the runner waits to start. It then returns four animators that have
     * not been started, each with the given delay and an 800 ms duration played twice. Each set
     * therefore spans delay + 1600 ms, for example 250 + 1600 = 1850 ms for the top-left sparkle.
     */
    public static ArrayList<Animator> createBadgeAnimations(ImageView badge, long startDelay) {
        // Initialize to invisible and scale to 0
        badge.setAlpha(0f);
        badge.setScaleX(0f);
        badge.setScaleY(0f);

        ArrayList<Animator> animators = new ArrayList<>();

        // Rotation
        ObjectAnimator rotation = ObjectAnimator.ofFloat(badge, "rotation", 0f, 360f);
        rotation.setDuration(800);
        rotation.setStartDelay(startDelay);
        // One repeat in the default restart mode gives two full turns, 720 degrees over 1600 ms,
        // at constant speed because of the linear interpolator.
        rotation.setRepeatCount(1);
        rotation.setInterpolator(new LinearInterpolator());
        animators.add(rotation);

        // Alpha (fade in and out)
        ObjectAnimator alpha = ObjectAnimator.ofFloat(badge, "alpha", 0.5f, 1f);
        alpha.setDuration(800);
        alpha.setStartDelay(startDelay);
        alpha.setRepeatCount(1);
        // REVERSE makes the second pass run from 1 back to 0.5, so the sparkle's alpha ends at
        // 0.5, not at 1.
        alpha.setRepeatMode(ValueAnimator.REVERSE);
        alpha.setInterpolator(new LinearInterpolator());
        animators.add(alpha);

        // ScaleX (grow and shrink)
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(badge, "scaleX", 0f, 1f);
        scaleX.setDuration(800);
        scaleX.setStartDelay(startDelay);
        scaleX.setRepeatCount(1);
        // The scale grows from 0 to 1 in the first 800 ms and then reverses back to 0. The sparkle
        // therefore ends at zero size and disappears, even though its alpha stays at 0.5.
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        animators.add(scaleX);

        // ScaleY (grow and shrink)
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(badge, "scaleY", 0f, 1f);
        scaleY.setDuration(800);
        scaleY.setStartDelay(startDelay);
        scaleY.setRepeatCount(1);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        animators.add(scaleY);

        return animators;
    }

    // Releases the view binding and pending work when the view is destroyed
    @Override
    public final void F() {
        super.F();

        AppLogger.log(TAG, "ChallengeRewardFragment():onDestroyView()");

        // The check lets F run without a built view, and it also covers a second call after the
        // binding was dropped.
        if (binding != null) {
            ((AppCompatButton) binding.confirmButton).setOnClickListener(null);

            // Cancel any image loading
            ImageLoader.getInstance().cancel((ImageView) binding.badgeIcon);

            // Clearing the binding makes the next onCreateView inflate a fresh layout instead of
            // returning views whose listener was removed.
            binding = null;
        }

        // Each non-null entry is cancelled once, and the list is then emptied so a later F call
        // finds nothing left to cancel.
        for (Cancelable cancelable : pendingCancelables) {
            if (cancelable != null)
                cancelable.cancel();
        }
        pendingCancelables.clear();
    }
}
