/*
 * A shared (Boolean) -> Unit that ignores the result it receives.
 */
package app.group

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
    }
}
