/*
 * Casts its argument to Boolean without using it, so its only possible effect is throwing on a
 * null or non-Boolean argument.
 */
package app.auth

object BooleanUnboxHandler : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        p1 as Boolean
    }
}
