package postactions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lannetec.app.ui.sections.groupDetails.posts.GroupPostsFragment

/**
 * Pull-to-refresh of a group's pages, chosen by kind. Kind 0: the posts load again.
 */
class GroupPostsRefreshListener(@JvmField val kind: Int, @JvmField val target: Any) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            0 -> (target as GroupPostsFragment).loadGroupPosts()
        }
    }
}
