/*
 * Shows a small challenges feed. onCreateView inflates a layout that holds three challenge slots,
 * a container and a claim button, reads the userId argument, hides the feed and starts one
 * challenges request through updateChallenges. UpdateChallengesCallback receives the response,
 * fills the slots and decides whether the feed and the claim button are shown.
 * ClaimRewardsCallback later resets the button through bindClaimButton. binding, challengeViews
 * and the two busy flags are shared with those callbacks, which treat a null binding as a
 * destroyed view. onDestroyView unregisters the notification listener and cancels every request
 * held in pendingCalls.
 */
package com.lannetec.app.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import api.ApiClient;

import application.ActivityProvider;

import challenges.Challenge;
import challenges.ChallengesResponse;

import databinding.VRCPlusOptionsBinding;

import l7.d_2;

import listeners.ClickListener;

import logging.AppLogger;

import managers.CallbackAdapter;
import managers.ChallengeRepository;
import managers.NotificationCache;
import managers.NotificationListener;

import notifications.Notification;

import observers.StatusObserver;

import views.ViewHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ChallengesFeedFragment extends Fragment implements NotificationListener {

    /**
     * Null before onCreateView builds it and again after onDestroyView. The callbacks check it
     * before they touch any view, so a late response does nothing once the view is gone.
     */
    public VRCPlusOptionsBinding binding;
    /**
     * Set by updateChallenges and cleared only by UpdateChallengesCallback. While it is true,
     * further updateChallenges calls return at once, so at most one challenges request is in
     * flight.
     */
    public boolean updatingChallenges;
    /**
     * Cleared by ClaimRewardsCallback when a claim response arrives.
     */
    public boolean claimingRewards;
    public String userId;
    /**
     * Maps each slot view in the challenge container to the challenge shown in it, or to null
     * while the slot is free. LinkedHashMap keeps the slots in child order, so challenges fill
     * them from top to bottom.
     */
    public final LinkedHashMap<View, Challenge> challengeViews;
    /**
     * Holds every request started by updateChallenges. Entries stay until onDestroyView cancels
     * them all and empties the list.
     */
    public final ArrayList<d_2<?>> pendingCalls = new ArrayList<>();
    public final String logTag = "ChallengesFeedFragment";

    public ChallengesFeedFragment() {
        // Stays empty unless onCreateView finds a "userId" argument.
        this.userId = "";
        this.challengeViews = new LinkedHashMap<>();
    }

    /**
     * Resets the claim button's text to a string resource and replaces its click listener with a
     * ClickListener built with 8 and this fragment. It does nothing when the view has been
     * destroyed.
     */
    public static final void bindClaimButton(ChallengesFeedFragment fragment) {
        VRCPlusOptionsBinding currentBinding = fragment.binding;
        if (currentBinding != null) {
            String string = ActivityProvider.getApplication().getString(2131951695);
            ((AppCompatButton) currentBinding.claimButton).setText(string);
            VRCPlusOptionsBinding buttonBinding = fragment.binding;
            ((AppCompatButton) buttonBinding.claimButton).setOnClickListener(new ClickListener(8, fragment));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.log(logTag, "ChallengesFeedFragment():onCreateView()");
        VRCPlusOptionsBinding existingBinding = this.binding;
        // A binding that is still alive is reused, so the layout is inflated and a request is
        // started only when no view exists.
        if (existingBinding != null) {
            LinearLayout root = (LinearLayout) existingBinding.root;
            return root;
        }
        // Each required child is looked up in turn, and viewId tracks the current one, so the
        // NullPointerException names the resource that was missing.
        View inflate = inflater.inflate(2131558503, container, false);
        // The three included challenge progress views
        int viewId = 2131361970;
        View challengeView1 = e7.d_2.f(inflate, 2131361970);
        if (challengeView1 == null) {
            String resourceName = inflate.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ViewHelper.prepare(challengeView1);
        viewId = 2131361971;
        View challengeView2 = e7.d_2.f(inflate, 2131361971);
        if (challengeView2 == null) {
            String resourceName = inflate.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ViewHelper.prepare(challengeView2);
        viewId = 2131361972;
        View challengeView3 = e7.d_2.f(inflate, 2131361972);
        if (challengeView3 == null) {
            String resourceName = inflate.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ViewHelper.prepare(challengeView3);
        viewId = 2131361977;
        // This view and 2131361979 are only checked for presence and are not kept in the binding.
        if (((TextView) e7.d_2.f(inflate, 2131361977)) != null) {
            viewId = 2131361978;
            LinearLayout challengeContainer = (LinearLayout) e7.d_2.f(inflate, 2131361978);
            if (challengeContainer != null) {
                viewId = 2131361979;
                if (((TextView) e7.d_2.f(inflate, 2131361979)) != null) {
                    viewId = 2131361992;
                    AppCompatButton claimButton = (AppCompatButton) e7.d_2.f(inflate, 2131361992);
                    if (claimButton != null) {
                        this.binding = new VRCPlusOptionsBinding((LinearLayout) inflate, challengeContainer, claimButton, 2);
                        Bundle arguments = getArguments();
                        // A missing bundle or a missing key both leave userId empty.
                        String string = arguments != null ? arguments.getString("userId") : null;
                        if (string == null) {
                            string = "";
                        }
                        this.userId = string;
                        ((AppCompatButton) this.binding.claimButton).setOnClickListener(new RefreshClickListener(this));
                        ((LinearLayout) this.binding.root).setVisibility(8);
                        updateChallenges();
                        // The listener is registered only on the path that builds a new view,
                        // matching the removal in onDestroyView.
                        NotificationCache.listenerRegistry.listeners.add(this);
                        LinearLayout root = (LinearLayout) this.binding.root;
                        return root;
                    }
                    String resourceName = inflate.getResources().getResourceName(viewId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                String resourceName = inflate.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            String resourceName = inflate.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        String resourceName = inflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AppLogger.log(logTag, "ChallengesFeedFragment():onDestroyView()");
        // The listener is removed before the binding is dropped, so a refresh that arrives later
        // cannot start a request for a view that no longer exists.
        NotificationCache.listenerRegistry.listeners.remove(this);
        if (this.binding != null) {
            ((AppCompatButton) this.binding.claimButton).setOnClickListener(null);
            challengeViews.clear();
            this.binding = null;
        }
        // Every request is cancelled here, including ones that already finished, because entries
        // are never removed when a response arrives.
        Iterator<d_2<?>> it = pendingCalls.iterator();
        while (it.hasNext()) {
            d_2<?> call = it.next();
            if (call != null) {
                call.cancel();
            }
        }
        pendingCalls.clear();
    }

    public final void updateChallenges() {
        // Calls made while a request is running are dropped and not queued. A refresh during that
        // time has no effect.
        if (this.updatingChallenges) {
            return;
        }
        this.updatingChallenges = true;
        StringBuilder sb = new StringBuilder();
        sb.append("Updating challenges for user ");
        sb.append(this.userId);
        AppLogger.log(logTag, sb.toString());
        // The call is tracked by ChallengeRepository, given its callback wrapped in a
        // CallbackAdapter, and then kept in pendingCalls so onDestroyView can cancel it.
        StatusObserver challengeRepository = ChallengeRepository.instance;
        String str = this.userId;
        UpdateChallengesCallback updateChallengesCallback = new UpdateChallengesCallback(this);
        d_2<ChallengesResponse> call = ApiClient.api.getChallenges(str);
        challengeRepository.track(call);
        call.k(new CallbackAdapter(1, updateChallengesCallback));
        pendingCalls.add(call);
    }

    /**
     * Individual notifications are ignored. Only onRefresh triggers a reload.
     */
    @Override
    public final void onNotificationReceived(Notification notification) {
    }

    @Override
    public final void onNotificationRemoved(Notification n) {
    }

    @Override
    public final void onRefresh() {
        updateChallenges();
    }
}
