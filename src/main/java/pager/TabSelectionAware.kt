package pager

/** A pager page that wants to know when its tab is selected. */
interface TabSelectionAware {
    fun onTabSelected()
}
