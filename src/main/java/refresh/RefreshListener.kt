package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lannetec.app.ui.sections.userProfile.mutuals.MutualFriendsFragment

/**
 * Pull-to-refresh of the mutual friends tab: loads the mutual friends of userId again.
 */
class RefreshListener(@JvmField val fragment: MutualFriendsFragment, @JvmField val userId: String) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = fragment.loadMutualFriends(userId)
}
