/*
 * Stateless singleton callback that discards a Boolean result, such as the Discord token fetch's.
 */
package app.linkaccount

object IgnoreBooleanAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
