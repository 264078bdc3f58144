package app.files

import androidx.fragment.app.Fragment
import files.SectionFragment

/**
 * The section pages on screen (friends, ...) that reload their content when the root layout asks
 * for a refresh.
 */
class StateHolder {
    val fragments = ArrayList<Fragment>()

    fun refresh() {
        fragments.toList().forEach { (it as? SectionFragment)?.onRefreshContent() }
    }
}
