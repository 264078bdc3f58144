/*
 * Shows a two-image prompt that asks for the user's sentiment and routes the answer. A positive
 * answer requests the in-app review flow, a negative one opens the in-app review form, and both
 * mark the prompt as answered. The reviewSubmitted flag links the click path to dismissal: if the
 * dialog closes without an answer, onDismiss clears eligibility, resets one usage counter and
 * starts a cool-down. onCreateView builds or reuses the view binding, and onDestroyView detaches
 * its listeners and cancels pendingTasks.
 */
package com.lannetec.app.fragments.reviews;

import analytics.AnalyticsLogger;

import async.Outcome;
import async.OutcomeSource;
import async.Outcomes;

import bindings.SharedBinding;

import callbacks.SharedCallback;

import checks.NullChecks;

import common.AnalyticsField;
import common.BaseFragment;
import common.Experiments;
import common.ScreenTracker;

import errors.ReviewErrors;

import jobs.BackgroundJob;

import remote.RemoteCall;
import remote.ServiceConnector;

import review.ReviewClient;
import review.ReviewFlowManager;
import review.ReviewRequestCallback;

import reviewprompt.ReviewPromptClickListener;

import services.EventDestination;
import services.Logger;
import services.PreferenceStore;
import services.ReviewPromptService;

import support.AppContext;
import support.PlayLogger;

import unnamed.SentimentEvent;

import views.ViewLookup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.api.Status;
import com.google.android.play.core.review.ReviewException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class ReviewPromptFragment extends BaseFragment {
    /**
     * Holds the inflated views while a view exists. It is null before the first onCreateView and
     * after onDestroyView, and while it is set onCreateView reuses it instead of inflating again.
     */
    public SharedBinding binding;
    public final String logTag = "ReviewPromptFragment";
    /**
     * onDestroyView cancels and clears these jobs, skipping null entries.
     */
    public final ArrayList pendingTasks = new ArrayList();
    /**
     * Set to true once handleSentiment accepts a valid sentiment; onDismiss reads it to decide
     * whether to clear the prompt opportunity. It is reset to false only on a fresh inflation, not
     * when an existing binding is reused.
     */
    public boolean reviewSubmitted;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NullChecks.checkParameter("inflater", layoutInflater);
        Logger.info(this.logTag, "ReviewPromptFragment():onCreateView()");
        SharedBinding viewBinding = this.binding;
        // If the binding still exists, its root is returned, which skips inflation, listener
        // registration and the impression log.
        if (viewBinding != null) {
            LinearLayout linearLayout = (LinearLayout) viewBinding.root;
            NullChecks.checkExpression("binding.root", linearLayout);
            return linearLayout;
        }
        View inflate = layoutInflater.inflate(2131558532, viewGroup, false);
        // i always holds the ID being checked, so if a lookup returns null the exception below
        // names the first missing child; the checks stop at the first failure.
        int i = 2131362960;
        if (((LinearLayout) ViewLookup.findChild(inflate, 2131362960)) != null) {
            i = 2131362961;
            ImageView imageView = (ImageView) ViewLookup.findChild(inflate, 2131362961);
            if (imageView != null) {
                i = 2131362962;
                ImageView imageView2 = (ImageView) ViewLookup.findChild(inflate, 2131362962);
                if (imageView2 != null) {
                    this.binding = new SharedBinding((LinearLayout) inflate, imageView, imageView2, 4);
                    this.reviewSubmitted = false;
                    // Both images get a ReviewPromptClickListener for this fragment; the 0 and 1
                    // are what tell the two listeners apart.
                    imageView.setOnClickListener(new ReviewPromptClickListener(this, 0));
                    SharedBinding viewBinding2 = this.binding;
                    NullChecks.checkNotNull(viewBinding2);
                    ((ImageView) viewBinding2.secondView).setOnClickListener(new ReviewPromptClickListener(this, 1));
                    // The impression is recorded only on a fresh inflation, so reusing the binding
                    // does not log it twice.
                    ScreenTracker.trackShown("review_prompt");
                    SharedBinding viewBinding3 = this.binding;
                    NullChecks.checkNotNull(viewBinding3);
                    LinearLayout linearLayout2 = (LinearLayout) viewBinding3.root;
                    NullChecks.checkExpression("binding.root", linearLayout2);
                    return linearLayout2;
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the numeric ID into its
        // resource name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Logger.info(this.logTag, "ReviewPromptFragment():onDestroyView()");
        SharedBinding viewBinding = this.binding;
        // Listeners are detached before the binding is dropped, so the image views no longer
        // reference this fragment.
        if (viewBinding != null) {
            ((ImageView) viewBinding.firstView).setOnClickListener(null);
            SharedBinding viewBinding2 = this.binding;
            NullChecks.checkNotNull(viewBinding2);
            ((ImageView) viewBinding2.secondView).setOnClickListener(null);
            this.binding = null;
        }
        Iterator<BackgroundJob> it = this.pendingTasks.iterator();
        while (it.hasNext()) {
            BackgroundJob next = it.next();
            if (next != null) {
                next.cancel();
            }
        }
        this.pendingTasks.clear();
    }

    /**
     * Accepts only "positive" or "negative", compared case-sensitively. Any other string is logged
     * and returns early, without analytics, without setting reviewSubmitted and without calling
     * X(). A null str throws at the first equals.
     */
    public final void handleSentiment(String str) {
        boolean equals = str.equals("positive");
        if (equals) {
            ReviewPromptService service = ReviewPromptService.instance;
            service.getClass();
            // The sentiment event is sent before the review flow starts, so it goes out whatever
            // the flow's outcome.
            service.sendEvent(new SentimentEvent(str, null, null, null, 254), EventDestination.REVIEW);
            Logger.info("ReviewPromptService", "Showing OS review prompt");
            Context context = AppContext.get().getCurrentActivity();
            Context applicationContext = context.getApplicationContext();
            // The review client prefers the application context and falls back to the current
            // activity if that is null; the activity itself still goes to the outcome listener.
            Context reviewContext = applicationContext == null ? context : applicationContext;
            ReviewFlowManager manager = new ReviewFlowManager(new ReviewClient(reviewContext));
            ReviewClient client = (ReviewClient) manager.client;
            ReviewClient.logger.info("requestInAppReview (%s)", new Object[]{client.packageName});
            ServiceConnector connector = client.connector;
            Outcome outcome;
            // With no connector no remote call is posted, and the outcome is already failed with
            // code -1.
            if (connector == null) {
                // Play Store is unavailable: fail the request with the generic review error
                Object[] noArgs = new Object[0];
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", PlayLogger.format(ReviewClient.logger.tag, "Play Store app is either not installed or not the official version", noArgs));
                }
                Locale locale = Locale.getDefault();
                Integer code = -1;
                HashMap messages = ReviewErrors.messages;
                // Produces "Review Error(-1): " followed by an empty detail when -1 has no entry
                // in ReviewErrors.messages, otherwise by that message plus a parenthesised
                // reference built from ReviewErrors.names.
                String message = String.format(locale, "Review Error(%d): %s", code,
                        !messages.containsKey(code) ? ""
                        : ((String) messages.get(code)) + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" + ((String) ReviewErrors.names.get(code)) + ")");
                outcome = Outcomes.failed(new ReviewException(new Status(-1, message, null, null)));
            } else {
                OutcomeSource source = new OutcomeSource();
                ReviewRequestCallback callback = new ReviewRequestCallback(client, source, source);
                RemoteCall call = new RemoteCall(connector, source, source, callback);
                // The call is posted to the connector's handler and source.outcome is read at
                // once, so the outcome may still be pending when the listener is attached.
                connector.getHandler().post(call);
                outcome = source.outcome;
            }
            NullChecks.checkExpression("manager.requestReviewFlow()", outcome);
            // Both branches reach this line, so the listener is attached whether the outcome
            // failed at once or is still pending.
            outcome.addListener(new SharedCallback(manager, 9, context));
        } else if (str.equals("negative")) {
            ReviewPromptService service = ReviewPromptService.instance;
            service.getClass();
            FragmentManager fragmentManager = AppContext.get().getCurrentActivity().getSupportFragmentManager();
            NullChecks.checkExpression("NativeAndroidLayerApplic\u2026xt.supportFragmentManager", fragmentManager);
            Fragment existing = fragmentManager.findFragmentByTag("ReviewFormFragment");
            // A new form is shown when no fragment has the tag, or when one does but its z()
            // returns false; otherwise only an error is logged.
            if (existing == null || !existing.z()) {
                Logger.info("ReviewPromptService", "Showing app review form");
                new ReviewFormFragment().e0(fragmentManager, "ReviewFormFragment");
            } else {
                Logger.error("ReviewPromptService", "ReviewFormFragment is already added", null);
            }
        } else {
            Logger.error(this.logTag, "Invalid sentiment: ".concat(str), null);
            return;
        }
        // Reached only for the two valid sentiments. reviewSubmitted is set before X() is called,
        // so any later onDismiss skips the opportunity reset.
        AnalyticsLogger.logField(AnalyticsField.SENTIMENT, str, 49, 4);
        this.reviewSubmitted = true;
        X();
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        NullChecks.checkParameter("dialog", dialogInterface);
        super.onDismiss(dialogInterface);
        Logger.info(this.logTag, "AccountUpgrade():onDismiss()");
        // Only an unanswered prompt starts the cool-down; an answered one leaves eligibility and
        // counters as they are.
        if (!this.reviewSubmitted) {
            ReviewPromptService.instance.getClass();
            Logger.info("ReviewPromptService", "Clearing review prompt opportunity data");
            Boolean bool = Boolean.FALSE;
            PreferenceStore.put("userIsEligibleForReviewPrompt", bool, false);
            // At most one counter is reset, and worlds take priority. With 35 worlds and 5 hours
            // only the world count goes to 0; with 10 worlds and 5 hours the hours go to 0.0; with
            // 10 worlds and 2 hours neither changes.
            if (PreferenceStore.getWorldsVisited() >= 30) {
                PreferenceStore.put("totalNumberOfWorldsVisited", 0, true);
            } else if (PreferenceStore.getHoursInClient() >= 3.0f) {
                PreferenceStore.put("totalHoursSpentInClient", Float.valueOf(0.0f), true);
            }
            // 604800000 ms traces to 7 days, 168 % 24 = 0 hours and 10080 % 60 = 0 minutes, so the
            // log reads 7 days, 0 hours, and 0 minutes.
            Logger.info("ReviewPromptService", "Starting a cool down period of " + TimeUnit.MILLISECONDS.toDays(604800000) + " days, " + (TimeUnit.MILLISECONDS.toHours(604800000) % 24) + " hours, and " + (TimeUnit.MILLISECONDS.toMinutes(604800000) % 60) + " minutes");
            PreferenceStore.put("reviewPromptCoolDownStartedAt", Long.valueOf(System.currentTimeMillis()), true);
            Experiments.update(50, null, 6);
            Experiments.setFlag(9, bool);
        }
    }
}
