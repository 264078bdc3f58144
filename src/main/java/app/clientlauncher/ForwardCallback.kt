/*
 * Sends one untyped result to a target picked by switchId. Id 0 forwards to a
 * LoadingFragmentCallback, id 1 to a LinkAccountFragment, and any other id calls onError. The
 * target must match the id, or the cast throws.
 */
package app.clientlauncher

import app.linkaccount.LinkAccountFragment
import app.sync.ErrorListener

// switchId selects which target the result is forwarded to
class ForwardCallback(
    private val switchId: Int,
    private val target: Any,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (switchId) {
            0 ->
                when (p) {
                    // Only Boolean true counts as granted; null or any other value becomes false.
                    true ->
                        with(target as LoadingFragmentCallback) {
                            invoke(true)
                        }
                    else ->
                        with(target as LoadingFragmentCallback) {
                            invoke(false)
                        }
                }
            1 ->
                (target as LinkAccountFragment).handleStepUpResponse(p)
            else ->
                with(target as ErrorListener<*>) { onError() }
        }
    }
}
