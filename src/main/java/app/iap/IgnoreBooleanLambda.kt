/*
 * Accepts a nullable Boolean result and discards it without other effect.
 */
package app.iap

class IgnoreBooleanLambda : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val purchased = p1 as Boolean?;
    }
}
