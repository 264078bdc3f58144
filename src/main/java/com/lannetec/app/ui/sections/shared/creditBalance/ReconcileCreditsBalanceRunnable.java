package com.lannetec.app.ui.sections.shared.creditBalance;

import app.iap.IAPManager;

/**
 * Runnable that asks IAPManager for the credits balance of one user and hands the result to a
 * callback bound to the fragment.
 */
public final class ReconcileCreditsBalanceRunnable implements Runnable {

    public final String userId;

    public final CreditBalanceFragment fragment;

    public ReconcileCreditsBalanceRunnable(String userId, CreditBalanceFragment fragment) {
        this.userId = userId;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CreditBalanceFragment.Companion companion = CreditBalanceFragment.INSTANCE;
        String str = this.userId;
        CreditBalanceFragment creditBalanceFragment = this.fragment;
        IAPManager iAPManager = IAPManager.instance;
        // The callback holds the fragment, so the result is delivered to this fragment instance.
        CreditBalanceFragment$reconcileCreditsBalance$1$1 creditBalanceFragment$reconcileCreditsBalance$1$1 = new CreditBalanceFragment$reconcileCreditsBalance$1$1(creditBalanceFragment);
        iAPManager.getCreditsBalance(creditBalanceFragment$reconcileCreditsBalance$1$1, str);
    }
}
