package app.files

/**
 * Holds the action of a confirmation dialog's positive button; invoking it runs the action.
 */
class PositiveActionAdapter(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
