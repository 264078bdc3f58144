package refresh

/**
 * A tab page that reloads its content when its tab is selected.
 */
interface Refreshable {
    fun refresh()
}
