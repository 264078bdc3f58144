/*
 * Wraps a lambda as a named function type that receives display name check results.
 */
package app.auth

class UsernameStateListener(val action: (AccountValidator.UsernameCheckState) -> Unit) : (AccountValidator.UsernameCheckState) -> Unit {
    override fun invoke(state: AccountValidator.UsernameCheckState) {
        action(state)
    }
}
