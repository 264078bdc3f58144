package app.iap

// Accepts the result and ignores it
internal object EmptyResultCallback : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The cast throws for any non-null result that isn't a Boolean.
        val value = p1 as Boolean?
        return
    }
}
