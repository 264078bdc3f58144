/*
 * Casts its argument to Boolean and discards it, so its only possible effect is throwing on a null
 * or non-Boolean argument.
 */
package app.auth

object BooleanCastHandler : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val res = p1 as Boolean
    }
}
