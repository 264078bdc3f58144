package com.lannetec.app.ui.sections.shared.creditBalance

import com.lannetec.app.api.data.iap.CreditsBalance
import app.files.Logger

/**
 * Callback for reconciling optimistic credit balance updates with server state.
 * Corrects the local balance when the server value differs.
 */
class ReconcileCreditsBalanceCallback(
    private val fragment: CreditBalanceFragment
) : (CreditsBalance?) -> Unit {

    override fun invoke(balance: CreditsBalance?) {
        // A null balance leaves the optimistic value and the text unchanged.
        balance?.let { confirmedBalance ->
            val actualBalance = confirmedBalance.balance
            val currentBalance = fragment.balance

            // Check if optimistic UI state differs from server response
            if (actualBalance != currentBalance) {
                Logger.info(
                    fragment.getScreenName(),
                    "Reconciling optimistic credits balance ($currentBalance) with server value (${actualBalance})"
                )

                // The stored balance is always corrected, even during the animation.
                fragment.balance = actualBalance
                // Force immediate UI update if not currently animating
                if (!fragment.isUpdating) {
                    fragment.displayBalance(actualBalance)
                }
            }
        }
    }
}
