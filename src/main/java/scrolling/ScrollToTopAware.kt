package scrolling

/**
 * A page (tab fragment) that its container can scroll back to the top, e.g. when the user taps
 * the tab that is already selected.
 */
interface ScrollToTopAware {
    fun scrollToTop()
}
