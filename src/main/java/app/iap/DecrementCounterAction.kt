package app.iap

import kotlin.jvm.internal.Ref

class DecrementCounterAction(
    private val counter: Ref.IntRef
) : () -> Unit {
    // Clears the reconcile flag once the counter reaches zero
    override fun invoke() {
        val ref = counter
        ref.element -= 1
        // With <=, extra decrements past zero still leave the flag cleared.
        if (ref.element <= 0) {
            val reconciling = false
            IAPManager.isReconcileInProgress = reconciling
        }
    }
}
