/*
 * Provides one shared function object that does nothing when invoked.
 */
package app.files

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
