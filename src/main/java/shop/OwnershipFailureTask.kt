/*
 * A deferred task that passes null to an ownership callback.
 */
package shop

class OwnershipFailureTask(private val callback: (Boolean?) -> Unit) : () -> Unit {
    override fun invoke() = callback(null)
}
