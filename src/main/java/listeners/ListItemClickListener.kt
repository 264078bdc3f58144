package listeners

import android.view.View
import com.lannetec.app.api.data.feed.FeedItem
import navigation.Navigator

/**
 * Taps on list rows, chosen by kind. Kind 1: a home-feed world row opens its world.
 */
class ListItemClickListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> Navigator.openWorld((target as FeedItem).id)
        }
    }
}
