package com.lannetec.app.ui.sections.upgradeFlow;

import Sa.d_2;

import account.UpgradeResponseCallback;
import account.UpgradeStatusFetcher;

import android.view.View;

import app.api.ApiClients;

import ca.l_2;

import com.lannetec.app.api.data.accounts.AccountUpgradeFinalize;

import app.databinding.AccountUpgradeBinding;

import app.base.BaseManager;

import app.files.Logger;

/**
 * Handles the upgrade screen's submit button. It either restarts the upgrade or sends the finalize
 * request, using the email token, display name and password already stored on the fragment.
 */
public final class FinalizeUpgradeClickListener implements View.OnClickListener {
    public final /* synthetic */ AccountUpgradeFragment fragment;

    public /* synthetic */ FinalizeUpgradeClickListener(AccountUpgradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountUpgradeFragment fragment = this.fragment;
        AccountUpgradeBinding accountUpgradeBinding = fragment.binding;
        l_2.b(accountUpgradeBinding);
        // While the retry view is shown, start over instead of finalizing.
        if (accountUpgradeBinding.retryContainer.getVisibility() == 0) {
            fragment.startUpgradeProcess(fragment.validEmail);
            return;
        }
        BaseManager manager = UpgradeStatusFetcher.instance;
        String emailToken = fragment.emailToken;
        String userName = fragment.validDisplayName;
        String password = fragment.validPassword;
        AccountUpgradeFragment$finalizeUpgrade$call$1 callback = new AccountUpgradeFragment$finalizeUpgrade$call$1(fragment);
        manager.getClass();
        l_2.e(emailToken, "emailToken");
        l_2.e(userName, "userName");
        l_2.e(password, "password");
        Logger.log("AccountUpgrade", "Finalizing upgrade");
        // The same call object is registered with the manager and then added to the fragment's
        // upgradeRequests, so both hold a reference to this request.
        d_2 finalizeAccountUpgrade = ApiClients.accountApi.finalizeAccountUpgrade(new AccountUpgradeFinalize(emailToken, userName, password, false, 8, null));
        manager.track(finalizeAccountUpgrade);
        finalizeAccountUpgrade.m(new UpgradeResponseCallback(0, callback));
        fragment.upgradeRequests.add(finalizeAccountUpgrade);
    }
}
