/*
 * Handles the account-upgrade button in two modes. While the e-mail entry layout is visible, a
 * click hands the validated e-mail to the fragment's startUpgradeProcess. Otherwise it builds a
 * finalize request from the fragment's e-mail token, display name and password, registers the call
 * with UpgradeStatusFetcher, queues it asynchronously and records it in the fragment's upgrade
 * request list. A FinalizeUpgradeResultCallback reports the result back to the fragment.
 */
package com.lannetec.app.ui.sections.upgradeFlow;

import retrofit2.Call;

import account.UpgradeResponseCallback;
import account.UpgradeStatusFetcher;

import android.view.View;

import app.api.ApiClients;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.api.data.accounts.AccountUpgradeFinalize;

import app.databinding.AccountUpgradeBinding;

import app.base.BaseManager;

import app.files.Logger;

public final class FinalizeUpgradeClickListener implements View.OnClickListener {
    public final /* synthetic */ AccountUpgradeFragment fragment;

    public /* synthetic */ FinalizeUpgradeClickListener(AccountUpgradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountUpgradeFragment fragment = this.fragment;
        AccountUpgradeBinding accountUpgradeBinding = fragment.getBinding();
        // The binding must exist, so a click after the fragment's view is gone fails here before
        // either branch runs.
        Intrinsics.checkNotNull(accountUpgradeBinding);
        // While the e-mail step is shown, the button starts the upgrade instead of finalizing.
        if (accountUpgradeBinding.emailEntryLayout.getVisibility() == View.VISIBLE) {
            fragment.startUpgradeProcess(fragment.getValidEmail());
            return;
        }
        BaseManager manager = UpgradeStatusFetcher.INSTANCE;
        String emailToken = fragment.getEmailToken();
        String userName = fragment.getValidDisplayName();
        String password = fragment.getValidPassword();
        FinalizeUpgradeResultCallback callback = new FinalizeUpgradeResultCallback(fragment);
        manager.getClass();
        // The token, name and password are each checked for null before the request body is built,
        // so a missing value fails here and no call is made.
        Intrinsics.checkNotNullParameter(emailToken, "emailToken");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(password, "password");
        Logger.log("AccountUpgrade", "Finalizing upgrade");
        Call finalizeAccountUpgrade = ApiClients.accountApi.finalizeAccountUpgrade(new AccountUpgradeFinalize(emailToken, userName, password, false));
        // The call is tracked by the manager before it is enqueued, so the manager already has it
        // when a response can arrive.
        manager.track(finalizeAccountUpgrade);
        finalizeAccountUpgrade.enqueue(new UpgradeResponseCallback(0, callback));
        // The call is added to the fragment's list only after it has been queued, so the list only
        // holds requests that were actually started.
        fragment.getUpgradeRequests().add(finalizeAccountUpgrade);
    }
}
