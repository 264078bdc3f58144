/*
 * A deferred task that passes a fixed ownership value to a callback.
 */
package shop

class OwnershipResultTask(private val callback: (Boolean?) -> Unit, private val ownedValue: Boolean?) : () -> Unit {
    override fun invoke() = callback(ownedValue)
}
