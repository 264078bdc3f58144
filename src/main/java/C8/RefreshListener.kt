package C8

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lannetec.app.ui.sections.userProfile.UserProfileFragment

/**
 * Pull-to-refresh of a screen, chosen by kind. Kind 7: the profile loads again.
 */
class RefreshListener(@JvmField val kind: Int, @JvmField val target: Any) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            7 -> (target as UserProfileFragment).viewModel.reload()
        }
    }
}
