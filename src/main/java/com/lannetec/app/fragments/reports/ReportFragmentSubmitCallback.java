/*
 * Finishes a report submission for ReportFragment: invoke shows a notice through AnalyticsTracker
 * only when the result is a String, then always clears the fragment's isSubmitting flag, calls its
 * X method and returns Unit.
 */
package com.lannetec.app.fragments.reports;

import common.AnalyticsTracker;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ReportFragmentSubmitCallback extends Lambda implements Function1 {
    public final ReportFragment fragment;

    public ReportFragmentSubmitCallback(ReportFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object result) {
        if (result instanceof String) {
            AnalyticsTracker.showNotice(0, (String) result);
        }

        ReportFragment fragment = this.fragment;
        fragment.isSubmitting = false;
        fragment.X();
        return Unit.INSTANCE;
    }
}
