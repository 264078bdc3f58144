/*
 * A no-argument action that does nothing, usable wherever a Function0<Unit> is required.
 */
package app.auth

object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
