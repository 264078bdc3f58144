package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lannetec.app.ui.sections.events.EventTabListFragment

/**
 * Pull-to-refresh of a tab page, chosen by kind. Kind 6: the events tab loads its events again.
 */
class TabRefreshListener(@JvmField val kind: Int, @JvmField val target: Any) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            6 -> (target as EventTabListFragment).reloadEvents()
        }
    }
}
