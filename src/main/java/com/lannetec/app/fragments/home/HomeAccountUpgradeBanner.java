/*
 * Shows an upgrade banner only when the API reports the signed-in user as eligible. onCreateView
 * inflates the banner hidden. If a current user exists and the mobile-signup-2 / accountupgrade
 * flag is on, it requests the upgrade status through ApiClient, registers the call with the
 * UpgradeStatusStore observer, and hands the result to UpgradeEligibilityCallback, which shows or
 * collapses the banner. Otherwise the banner is collapsed straight away. In both cases the dismiss
 * button gets a BannerDismissListener, and F() drops the binding and cancels the entries in
 * requests.
 */
package com.lannetec.app.fragments.home;

import analytics.AnalyticsReporter;
import analytics.LiveDataObserver;

import store.UpgradeStatusStore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import status.StatusObserver;

import logging.Logger;

import common.AppLogger;

import com.lannetec.app.MainActivity;

import views.ViewFinder;

import layouts.BannerBinding;

import models.UpgradeStatus;

import clicks.BannerDismissListener;

import calls.Cancelable;

import internal.DefaultConstructorMarker;
import internal.Intrinsics;

import account.CurrentUser;

import api.ApiClient;

import java.util.ArrayList;

public final class HomeAccountUpgradeBanner extends Fragment {
    public static final int ZERO = 0;
    public final String tag = "HomeAccountUpgradeBanner";
    /**
     * F() cancels and clears these entries; the upgrade status request made in onCreateView is
     * tracked by the store observer rather than added here.
     */
    public final ArrayList requests = new ArrayList();
    /**
     * UpgradeEligibilityCallback reads this field when the status arrives, so it must still be set
     * at that time.
     */
    public BannerBinding binding;

    static {
        new HomeAccountUpgradeBanner.Companion((DefaultConstructorMarker) null);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter("inflater", inflater);
        Logger logger = AppLogger.logger;
        String tag = this.tag;
        String message = "onCreateView()";
        AppLogger.log(tag, message);
        BannerBinding binding = this.binding;
        // A cached binding is returned without repeating the eligibility check or rebinding the
        // dismiss listener.
        if (binding != null) {
            return (LinearLayout) binding.root;
        } else {
            View view = inflater.inflate(2131558502, container, false);
            int id = 2131361915;
            ImageView dismissButton = (ImageView) ViewFinder.find(view, 2131361915);
            // Both required views are checked before the binding is built, and the first missing
            // one throws with its resource name.
            if (dismissButton == null) {
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                id = 2131362231;
                TextView bannerText = (TextView) ViewFinder.find(view, 2131362231);
                if (bannerText == null) {
                    String resourceName = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                } else {
                    // Only the dismiss button is kept in the binding; the text view is checked for
                    // presence but not stored.
                    this.binding = new BannerBinding((LinearLayout) view, 22, dismissButton);
                    // Starts GONE so nothing shows before the eligibility result; only the
                    // callback sets it VISIBLE.
                    view.setVisibility(View.GONE);
                    // Only signed-in users in the account upgrade experiment are checked for eligibility
                    boolean upgradeFeatureEnabled = AnalyticsReporter.isFeatureEnabled("mobile-signup-2", "accountupgrade");
                    CurrentUser currentUser = MainActivity.currentUser;
                    // Both conditions are required: with no current user or the flag off, no
                    // status request is made.
                    if (currentUser != null && upgradeFeatureEnabled) {
                        String tag1 = this.tag;
                        String message1 = "Checking if user is eligible to upgrade: " + currentUser.getUserId();
                        AppLogger.log(tag1, message1);
                        UpgradeEligibilityCallback suc = new UpgradeEligibilityCallback(this);
                        StatusObserver observer = UpgradeStatusStore.observer;
                        observer.getClass();
                        Cancelable<UpgradeStatus> request = ApiClient.instance.getUpgradeStatus();
                        // The store observer tracks the request, and the LiveDataObserver passes
                        // its result to the callback.
                        observer.track(request);
                        request.observe(new LiveDataObserver(4, suc));
                    } else {
                        message = this.tag;
                        String message2 = "User is not logged in or not in the experiment, skipping upgrade banner";
                        AppLogger.log(message, message2);
                        binding = this.binding;
                        Intrinsics.checkNotNull(binding);
                        BannerBinding dismissButtonBinding = this.binding;
                        Intrinsics.checkNotNull(dismissButtonBinding);
                        LinearLayout root = (LinearLayout) dismissButtonBinding.root;
                        // A height of 0 makes the root take no space in its parent, and
                        // setLayoutParams is needed for the new height to apply. getLayoutParams
                        // is non-null here only because inflate derived params from a non-null
                        // container.
                        ViewGroup.LayoutParams params = root.getLayoutParams();
                        params.height = 0;
                        root.setLayoutParams(params);
                    }
                    binding = this.binding;
                    Intrinsics.checkNotNull(binding);
                    // The dismiss listener is attached in both branches, even while the banner is
                    // hidden or collapsed.
                    BannerDismissListener onClick = new BannerDismissListener(0);
                    ((ImageView) binding.dismissButton).setOnClickListener(onClick);
                    BannerBinding dismissButtonBinding = this.binding;
                    Intrinsics.checkNotNull(dismissButtonBinding);
                    LinearLayout root = (LinearLayout) dismissButtonBinding.root;
                    Intrinsics.checkNotNullExpressionValue("binding.root", root);
                    return root;
                }
            }
        }
    }

    @Override
    public final void F() {
        this.F = true;
        Logger logger = AppLogger.logger;
        AppLogger.log(this.tag, "onDestroyView()");
        // Dropping the binding means a later onCreateView inflates a new banner and repeats the
        // eligibility check.
        if (this.binding != null)
            this.binding = null;

        for (Cancelable cancelable : (ArrayList<Cancelable>) this.requests) {
            if (cancelable != null)
                cancelable.cancel();
        }

        this.requests.clear();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
