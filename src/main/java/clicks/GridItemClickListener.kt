package clicks

import android.view.View
import com.lannetec.app.api.data.feed.FeedItem
import navigation.Navigator

/**
 * Taps on grid tiles, chosen by kind. Kind 2: a home-feed world tile opens its world.
 */
class GridItemClickListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> Navigator.openWorld((target as FeedItem).id)
        }
    }
}
