/*
 * Handles the Boolean result of a feedback submission for a ReviewFormFragment. On success it
 * reports an analytics event with a negative sentiment and the chosen feedback items, then swaps
 * the form for the thank-you view and sets isSubmitted, so onDismiss skips the re-prompt
 * cool-down. On failure it posts an error message, logs the failure and re-enables Send so the
 * user can try again.
 */
package com.lannetec.app.fragments.reviews;

import analytics.AnalyticsReporter;
import analytics.AnalyticsTracker;
import analytics.EventKey;

import b4.b_2;

import com.lannetec.app.NativeAndroidLayerApplication;
import com.lannetec.app.R;

import f6.g_2;

import g6.v_2;

import java.util.ArrayList;
import java.util.List;

import providers.ActivityProvider;

import s6.l_2;

import services.AppLogger;

import t6.j_2;

final class ReviewFormFragment$submitReview$call$1 extends j_2 implements l_2 {
    public final List<String> feedbackItems;
    public final ReviewFormFragment fragment;

    public ReviewFormFragment$submitReview$call$1(List<String> list, ReviewFormFragment reviewFormFragment) {
        super(1);
        this.feedbackItems = list;
        this.fragment = reviewFormFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean; any other type fails this cast.
        boolean succeeded = ((Boolean) obj).booleanValue();
        ReviewFormFragment reviewFormFragment = this.fragment;
        if (succeeded) {
            // The feedback items are turned into a String array for the event.
            AnalyticsReporter.trackEvent(51, v_2.p(new g_2[]{new g_2(EventKey.SENTIMENT, "negative"), new g_2(EventKey.FEEDBACK, (String[]) this.feedbackItems.toArray(new String[0]))}), 4);
            if (reviewFormFragment.binding != null) {
                reviewFormFragment.binding.formContainer.setVisibility(8);
                reviewFormFragment.binding.thankYouContainer.setVisibility(0);
                // isSubmitted is set only while the view exists, so a success arriving without a
                // binding leaves onDismiss treating the form as unsubmitted.
                reviewFormFragment.isSubmitted = true;
            }
        } else {
            ArrayList messages = AnalyticsTracker.messages;
            NativeAndroidLayerApplication application = NativeAndroidLayerApplication.instance;
            // The message text comes from a string resource in the current context.
            String string = ActivityProvider.getInstance().getContext().getString(R.string.invalid_error_an_error_occured);
            AnalyticsTracker.post(1, string);
            b_2 logger = AppLogger.logger;
            AppLogger.error(reviewFormFragment.tag, "Failed to submit feedback!", null);
            if (reviewFormFragment.binding != null) {
                // Send is enabled again so the same selections can be resubmitted.
                reviewFormFragment.binding.issueSendButton.setEnabled(true);
                reviewFormFragment.isSubmitted = false;
            }
        }
        return f6.v_2.a;
    }
}
