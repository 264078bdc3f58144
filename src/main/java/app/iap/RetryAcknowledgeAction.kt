/*
 * Runs the wrapped counter action unchanged, so it decrements the same shared counter.
 */
package app.iap

class RetryAcknowledgeAction(
    private val action: DecrementCounterAction
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
