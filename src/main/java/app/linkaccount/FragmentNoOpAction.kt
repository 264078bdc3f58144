/*
 * Callback that keeps a fragment, discards its message argument and does nothing when invoked.
 */
package app.linkaccount

class FragmentNoOpAction(val fragment: LinkAccountFragment, debugMessage: String) : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
