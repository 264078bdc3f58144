/*
 * Shows an account-upgrade call-to-action with a single button, inflating the layout once and
 * reusing the binding while the view lives. onCreateView checks the required children, attaches
 * the button listener and records the screen impression, and onDestroyView drops the binding and
 * cancels pending jobs.
 */
package com.lannetec.app.fragments.root;

import bindings.AccountUpgradeBinding;

import checks.NullChecks;

import common.BaseFragment;
import common.ScreenTracker;

import jobs.BackgroundJob;

import listeners.SharedClickListener;

import services.Logger;

import views.ViewLookup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import java.util.ArrayList;
import java.util.Iterator;

public final class AccountUpgradePrompt extends BaseFragment {
    public AccountUpgradeBinding binding;
    public final String logTag = "AccountUpgradePrompt";
    public final ArrayList pendingTasks = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NullChecks.checkParameter("inflater", layoutInflater);
        Logger.info(this.logTag, "AccountUpgradePrompt():onCreateView()");
        // If a binding already exists, its root is returned and inflation, listener setup and the
        // impression log are skipped.
        AccountUpgradeBinding viewBinding = this.binding;
        if (viewBinding != null) {
            LinearLayout linearLayout = viewBinding.root;
            NullChecks.checkExpression("binding.root", linearLayout);
            return linearLayout;
        }
        View inflate = layoutInflater.inflate(2131558452, viewGroup, false);
        // i tracks the child being checked, so the exception names the first one missing. The two
        // layouts are only checked for presence; the button is the only child stored in the
        // binding.
        int i = 2131362005;
        if (((LinearLayout) ViewLookup.findChild(inflate, 2131362005)) != null) {
            i = 2131362006;
            if (((LinearLayout) ViewLookup.findChild(inflate, 2131362006)) != null) {
                i = 2131363020;
                AppCompatButton appCompatButton = (AppCompatButton) ViewLookup.findChild(inflate, 2131363020);
                if (appCompatButton != null) {
                    this.binding = new AccountUpgradeBinding((LinearLayout) inflate, appCompatButton);
                    // The listener is built with 17 and this fragment and is attached only on a
                    // fresh inflation.
                    appCompatButton.setOnClickListener(new SharedClickListener(17, this));
                    ScreenTracker.trackShown("account_upgrade_cta");
                    AccountUpgradeBinding viewBinding2 = this.binding;
                    NullChecks.checkNotNull(viewBinding2);
                    LinearLayout linearLayout2 = viewBinding2.root;
                    NullChecks.checkExpression("binding.root", linearLayout2);
                    return linearLayout2;
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the failing ID goes into
        // the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Logger.info(this.logTag, "AccountUpgradePrompt():onDestroyView()");
        if (this.binding != null) {
            this.binding = null;
        }
        // Every pending job is cancelled, null entries skipped, and the list emptied, so no jobs
        // carry over to a later view.
        Iterator<BackgroundJob> it = this.pendingTasks.iterator();
        while (it.hasNext()) {
            BackgroundJob next = it.next();
            if (next != null) {
                next.cancel();
            }
        }
        this.pendingTasks.clear();
    }
}
