/*
 * Wraps a lambda as a named function type that receives email check results.
 */
package app.auth

class EmailStateListener(val action: (AccountValidator.ContinueCheckState) -> Unit) : (AccountValidator.ContinueCheckState) -> Unit {
    override fun invoke(state: AccountValidator.ContinueCheckState) {
        action(state)
    }
}
