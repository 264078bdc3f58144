package tabs

import android.content.Context
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lannetec.app.R

/**
 * Titles of the group page tabs, in the pager's order: Info, Events, Posts, Instances, Gallery.
 */
class GroupTabTitles(private val context: Context) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = context.getString(
            when (position) {
                0 -> R.string.group_tab_info
                1 -> R.string.group_tab_events
                2 -> R.string.group_tab_posts
                3 -> R.string.group_tab_instances
                else -> R.string.group_tab_gallery
            }
        )
    }
}
