package F4

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lannetec.app.ui.sections.events.EventFragment

/**
 * Pull-to-refresh of a screen, chosen by kind. Kind 4: the event page loads its event again
 * without tracking another page view.
 */
class FragmentActionListener(@JvmField val kind: Int, @JvmField val target: Any) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            4 -> (target as EventFragment).loadEvent(false)
        }
    }
}
