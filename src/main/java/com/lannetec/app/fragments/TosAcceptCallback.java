/*
 * Handles the result of accepting the terms. A non-null User triggers a reload of the current user
 * through AppInitializer, whose result goes to a TosUpdateCallback for the same fragment. A null
 * result shows a toast with string 2131951986.
 */
package com.lannetec.app.fragments;

import api.AppInitializer;

import f6.v_2;

import s6.l_2;

import t6.j_2;

import tracking.AnalyticsTracker;

import model.User;

final class TosAcceptCallback extends j_2 implements l_2 {
    public final TosPrivacyFragment fragment;

    public TosAcceptCallback(TosPrivacyFragment tosPrivacyFragment) {
        super(1);
        this.fragment = tosPrivacyFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        User user = (User) obj;

        if (user != null) {
            AppInitializer appInitializer = AppInitializer.instance;
            appInitializer.loadCurrentUser(new TosUpdateCallback(fragment));
        } else {
            AnalyticsTracker.showToast(2131951986, 0, 4);
        }

        return v_2.a;
    }
}
