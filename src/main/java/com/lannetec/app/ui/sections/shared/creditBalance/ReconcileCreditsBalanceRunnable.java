/*
 * Requests the credit balance for the stored user id from the shared in-app purchase manager,
 * passing a callback built with the stored fragment; run only starts that request.
 */
package com.lannetec.app.ui.sections.shared.creditBalance;

import app.iap.IAPManager;

public final class ReconcileCreditsBalanceRunnable implements Runnable {

    public final String userId;

    public final CreditBalanceFragment fragment;

    public ReconcileCreditsBalanceRunnable(String userId, CreditBalanceFragment fragment) {
        this.userId = userId;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = this.userId;
        CreditBalanceFragment creditBalanceFragment = this.fragment;
        IAPManager iAPManager = IAPManager.Companion.getInstance();
        // Each run builds its own callback instance around the fragment.
        ReconcileCreditsBalanceCallback creditBalanceFragment$reconcileCreditsBalance$1$1 = new ReconcileCreditsBalanceCallback(creditBalanceFragment);
        iAPManager.getCreditsBalance(creditBalanceFragment$reconcileCreditsBalance$1$1, str);
    }
}
