/*
 * Handles the reloaded current user after the terms were accepted. On success it runs the
 * fragment's updateCallback through its b method. A null user shows the same toast that
 * TosAcceptCallback shows on failure.
 */
package com.lannetec.app.fragments;

import f6.v_2;

import s6.a_2;
import s6.l_2;

import t6.j_2;

import tracking.AnalyticsTracker;

import model.CurrentUser;

final class TosUpdateCallback extends j_2 implements l_2 {
    public final TosPrivacyFragment fragment;

    public TosUpdateCallback(TosPrivacyFragment tosPrivacyFragment) {
        super(1);
        this.fragment = tosPrivacyFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        CurrentUser currentUser = (CurrentUser) obj;

        if (currentUser != null) {
            // The field is read when the callback runs, not when it is created, so a replacement
            // set on the fragment in between is the one that runs.
            Object obj2 = fragment.updateCallback;
            ((a_2) obj2).b();
        } else {
            AnalyticsTracker.showToast(2131951986, 0, 4);
        }

        return v_2.a;
    }
}
