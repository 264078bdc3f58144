package com.lannetec.app.core.notifications

/**
 * Singleton callback that ignores the success/failure result entirely; used
 * as the `onUpgraded` callback of [UpgradeCallback] where the caller does not
 * need to know the outcome.
 */
internal class IgnoreResultHandler : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // intentional no-op
    }
    companion object {
        /**
         * The handler holds no state, so one shared instance serves every caller.
         */
        val IGNORE = IgnoreResultHandler()
    }
}
