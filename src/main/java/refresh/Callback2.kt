package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lannetec.app.ui.sections.events.EventTabListFragment

/**
 * Pull-to-refresh of an events tab: reloads the tab's events. kind 6 is the only kind the tab
 * uses.
 */
class Callback2(private val kind: Int, private val fragment: EventTabListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (kind == 6) {
            fragment.reloadEvents()
        }
    }
}
