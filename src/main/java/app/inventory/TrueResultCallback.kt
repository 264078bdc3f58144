/*
 * Adapts a no-argument call into passing true to the wrapped callback.
 */
package app.inventory

class TrueResultCallback(private val callback: (Boolean?) -> Unit) : () -> Unit {
    override fun invoke() {(callback)(true)}
}
