/*
 * Wraps a lambda as a named function type that receives password check results.
 */
package app.auth

class PasswordStateListener(val action: (AccountValidator.PasswordCheckState) -> Unit) : (AccountValidator.PasswordCheckState) -> Unit {
    override fun invoke(state: AccountValidator.PasswordCheckState) {
        action(state)
    }
}
