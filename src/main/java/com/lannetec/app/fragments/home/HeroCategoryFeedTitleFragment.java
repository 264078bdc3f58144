/*
 * Inflates a LinearLayout with no data or listeners bound and caches it in a TitleBinding, so
 * repeated onCreateView calls return the same root. F() releases the binding and cancels any
 * Cancelable entries held in requests.
 */
package com.lannetec.app.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import logging.Logger;

import common.AppLogger;

import bindings.TitleBinding;

import java.util.ArrayList;

import calls.Cancelable;

import internal.Intrinsics;

public final class HeroCategoryFeedTitleFragment extends Fragment {

    public final String tag = "HeroCategoryFeedTitleFragment";
    public final ArrayList requests = new ArrayList();
    public TitleBinding binding;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter("inflater", inflater);
        Logger logger = AppLogger.logger;
        AppLogger.log(tag, "HeroCategoryFeedItemFragment():onCreateView()");
        TitleBinding titleBinding = this.binding;
        // A cached binding means the root is already inflated, so it is returned as is.
        if (titleBinding != null) {
            return (LinearLayout) titleBinding.root;
        } else {
            View rootView = inflater.inflate(2131558501, container, false);
            // With attachToRoot false, inflate returns the inflated root itself, which is cast to
            // LinearLayout; a layout whose root is another type fails at that cast.
            if (rootView != null) {
                this.binding = new TitleBinding(28, (LinearLayout) rootView);
                return (LinearLayout) rootView;
            } else {
                throw new NullPointerException("rootView");
            }
        }
    }

    @Override
    public final void F() {
        this.F = true;
        Logger logger = AppLogger.logger;
        AppLogger.log(this.tag, "HeroCategoryFeedItemFragment():onDestroyView()");
        // Clearing the binding makes the next onCreateView inflate a fresh root instead of
        // returning the old one.
        if (this.binding != null)
            this.binding = null;
        // Each non-null entry is cancelled before the list is cleared, so no cancelled call stays
        // referenced here.
        for (Cancelable cancelable : (ArrayList<Cancelable>) this.requests) {
            if (cancelable != null)
                cancelable.cancel();
        }

        this.requests.clear();
    }
}
