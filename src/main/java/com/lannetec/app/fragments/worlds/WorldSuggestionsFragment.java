/*
 * Shows a full-screen dialog that cannot be cancelled and that pages through three fixed
 * onboarding slides. The first slide shows a skip button and has no world id, and the other two
 * each carry a world id. onCreateView inflates the layout once and hides the main activity's top
 * and bottom navigation. It then builds the suggestion list and wires the pager adapter, a page
 * callback and a skip click listener onto the shared binding field. The binding is cleared in the
 * teardown method that logs itself as onDestroyView, and the navigation bars come back only in
 * onDismiss.
 */
package com.lannetec.app.fragments.worlds;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import logging.AppLogger;

import com.lannetec.app.MainActivity;
import com.lannetec.app.fragments.root.RootLayoutFragment;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import t6.i_2;

import binding.VRCPlusOptionsBinding;

import logger.Logger;

import listeners.ClickListener;

import network.Cancelable;

import collections.ListUtils;

import user.CurrentUser;

/**
 * Onboarding dialog that pages through a few suggested worlds.
 */
public final class WorldSuggestionsFragment extends DialogFragment {
    public final String logTag = "WorldSuggestionsFragment";
    /**
     * Holds cancelable network calls. The teardown method cancels each non-null entry and then
     * empties the list.
     */
    public final ArrayList pendingCalls = new ArrayList();
    /**
     * Shared with the page callback, which reads it on every page change. It is null before the
     * first inflate and after teardown.
     */
    public VRCPlusOptionsBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i_2.e("inflater", inflater);
        Logger logger = AppLogger.logger;
        AppLogger.log(this.logTag, "WorldSuggestionsFragment():onCreateView()");
        // If a binding survives from an earlier call, its root is returned as it is, so the
        // navigation, dialog and pager setup below runs only on the first inflate.
        VRCPlusOptionsBinding existingBinding = this.binding;
        if (existingBinding != null) {
            ConstraintLayout existingRoot = (ConstraintLayout) existingBinding.root;
            i_2.d("binding.root", existingRoot);
            return existingRoot;
        } else {
            // Inflated with attachToRoot false because the dialog fragment attaches the returned
            // root view itself.
            View rootView = inflater.inflate(2131558565, container, false);
            // id tracks which required view is being looked up, so the failure path can name the
            // missing view in its exception.
            int id = 2131362841;
            TextView skipButton = (TextView) ViewFinder.findViewById(rootView, 2131362841);
            if (skipButton != null) {
                id = 2131363169;
                ViewPager2 pager = (ViewPager2) ViewFinder.findViewById(rootView, 2131363169);
                if (pager != null) {
                    ConstraintLayout layout = (ConstraintLayout) rootView;
                    this.binding = new VRCPlusOptionsBinding(layout, skipButton, pager, 5);
                    // Top and bottom navigation stay hidden while the dialog shows, and onDismiss
                    // restores them. A null rootFragment just skips the step.
                    RootLayoutFragment rootFragment = MainActivity.rootFragment;
                    if (rootFragment != null) {
                        rootFragment.setTopNavVisible(false);
                    }

                    RootLayoutFragment rootFragment1 = MainActivity.rootFragment;
                    if (rootFragment1 != null) {
                        rootFragment1.setBottomNavVisible(false);
                    }

                    b0 = false;
                    Dialog dialog = this.g0;
                    if (dialog != null) {
                        // Back presses and taps outside the dialog therefore do not close it.
                        dialog.setCancelable(false);
                    }

                    Dialog dialog1 = this.g0;
                    if (dialog1 != null) {
                        Window window = dialog1.getWindow();
                        if (window != null) {
                            // A transparent window background lets the layout's own background
                            // show instead of the default dialog frame.
                            ColorDrawable colorDrawable = new ColorDrawable(0);
                            window.setBackgroundDrawable(colorDrawable);
                        }
                    }

                    String diveTitle = this.getString(2131952268);
                    i_2.d("getString(R.string.onboarding_dive_into_lannetec)", diveTitle);
                    String diveDescription = this.getString(2131952272);
                    i_2.d("getString(R.string.onboa\u2026g_we_picked_a_few_worlds)", diveDescription);
                    String diveButtonLabel = this.getString(2131951941);
                    i_2.d("getString(R.string.general_next)", diveButtonLabel);
                    // Slide 0 is created with showSkip true and no world id. The other two slides
                    // pass false and a world id, so the skip button appears only on the first
                    // page.
                    WorldSuggestion diveWorldSuggestion = new WorldSuggestion(0, 2131231228, diveTitle, diveDescription, diveButtonLabel, true, null);
                    String puttTitle = this.getString(2131952271);
                    i_2.d("getString(R.string.onboarding_putt_putt_quest)", puttTitle);
                    String puttDescription = this.getString(2131952269);
                    i_2.d("getString(R.string.onboa\u2026_a_hole_in_one_adventure)", puttDescription);
                    String puttButtonLabel = this.getString(2131952564);
                    i_2.d("getString(R.string.worlds_join_world)", puttButtonLabel);
                    WorldSuggestion puttWorldSuggestion = new WorldSuggestion(1, 2131231227, puttTitle, puttDescription, puttButtonLabel, false, "wrld_0e813689-822d-4537-8e36-ce2f6e5db4d5");
                    String oraTitle = this.getString(2131952267);
                    i_2.d("getString(R.string.onboarding_beyond_a_bit)", oraTitle);
                    String oraDescription = this.getString(2131952270);
                    i_2.d("getString(R.string.onboa\u2026eeds_dream_tails_unravel)", oraDescription);
                    String oraButtonLabel = this.getString(2131952564);
                    i_2.d("getString(R.string.worlds_join_world)", oraButtonLabel);
                    WorldSuggestion oraWorldSuggestion = new WorldSuggestion(2, 2131231226, oraTitle, oraDescription, oraButtonLabel, false, "wrld_3dcabc45-b66b-4d38-abaa-d2922ca4d678");
                    // The order of this list must match the adapter's fixed switch on positions 0
                    // to 2 and the index the page callback reads.
                    WorldSuggestion[] suggestionArray = new WorldSuggestion[]{diveWorldSuggestion, puttWorldSuggestion, oraWorldSuggestion};
                    List suggestions = ListUtils.listOf(suggestionArray);
                    VRCPlusOptionsBinding current = this.binding;
                    i_2.b(current);
                    // The adapter is given this fragment, so the slide fragments follow this
                    // dialog's child fragment manager and lifecycle.
                    WorldSuggestionsFragmentPagerAdapter worldSuggestionsFragmentPagerAdapter = new WorldSuggestionsFragmentPagerAdapter(this, suggestions);
                    ((ViewPager2) current.pager).setAdapter(worldSuggestionsFragmentPagerAdapter);
                    current = this.binding;
                    i_2.b(current);
                    // The callback gets the same list so it can look up the showSkip flag by the
                    // selected position.
                    WorldSuggestionsFragment$onCreateView$1 pageCallback = new WorldSuggestionsFragment$onCreateView$1(this, suggestions);
                    // Registers the page change callback on the pager
                    ((ArrayList) ((ViewPager2) current.pager).c.b).add(pageCallback);
                    // The skip click listener holds a reference to this fragment, and the teardown
                    // method removes it again.
                    current = this.binding;
                    i_2.b(current);
                    ((TextView) current.skipButton).setOnClickListener(new ClickListener(28, this));
                    VRCPlusOptionsBinding finalBinding = this.binding;
                    i_2.b(finalBinding);
                    ConstraintLayout root = (ConstraintLayout) finalBinding.root;
                    i_2.d("binding.root", root);
                    return root;
                }
            }

            // Reached only when a lookup returned null. id then names the missing view; for
            // example, it holds the pager's id when the skip button was found but the pager was
            // not.
            String resourceName = rootView.getResources().getResourceName(id);
            String message = "Missing required view with ID: ";
            resourceName = message.concat(resourceName);
            throw new NullPointerException(resourceName);
        }
    }

    @Override
    public final void F() {
        super.F();
        Logger logger = AppLogger.logger;
        // The superclass runs first. The click listener and the binding are then dropped so that
        // this fragment does not keep the released view alive.
        AppLogger.log(this.logTag, "WorldSuggestionsFragment():onDestroyView()");
        VRCPlusOptionsBinding current = this.binding;
        if (current != null) {
            ((TextView) current.skipButton).setOnClickListener(null);
            this.binding = null;
        }

        // Every stored call is cancelled and null entries are skipped. The list is then emptied so
        // a later teardown cannot cancel the same calls twice.
        Iterator iterator = this.pendingCalls.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            Cancelable call = (Cancelable) element;
            if (call != null) {
                call.cancel();
            }
        }

        this.pendingCalls.clear();
    }

    @Override
    public final void K() {
        super.K();
        // Whenever a dialog exists, its window is stretched to match the parent in both width and
        // height (-1 is MATCH_PARENT).
        Dialog dialog = this.g0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            i_2.b(window);
            window.setLayout(-1, -1);
        }

    }

    @Override
    public final void M(View view) {
        i_2.e("view", view);
        Logger logger = AppLogger.logger;
        AppLogger.log(this.logTag, "WorldSuggestionsFragment():onViewCreated()");
        // Always resets to the first slide with smoothScroll false, so no scroll animation plays.
        VRCPlusOptionsBinding current = this.binding;
        i_2.b(current);
        ((ViewPager2) current.pager).setCurrentItem(0, false);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        i_2.e("dialog", dialog);
        super.onDismiss(dialog);
        CurrentUser currentUser = MainActivity.currentUser;
        // Restores the navigation bars that onCreateView hid. This runs on every dismissal path.
        RootLayoutFragment rootFragment = MainActivity.rootFragment;
        if (rootFragment != null) {
            rootFragment.setTopNavVisible(true);
        }

        rootFragment = MainActivity.rootFragment;
        if (rootFragment != null) {
            rootFragment.setBottomNavVisible(true);
        }

    }
}
