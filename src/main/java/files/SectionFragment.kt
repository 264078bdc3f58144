package files

/** A section page whose content the root layout can ask to reload. */
interface SectionFragment {
    fun onRefreshContent()
}
