package tasks

/**
 * Callbacks run on the main thread, chosen by kind. Kind 2: an ownership check that could not run
 * answers null.
 */
class CallbackTask(@JvmField val kind: Int, @JvmField val target: Any) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            2 -> (target as (Boolean?) -> Unit)(null)
        }
    }
}
