package app.files

/**
 * Holds the action of a confirmation dialog's negative button; invoking it runs the action.
 */
class NegativeActionAdapter(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
