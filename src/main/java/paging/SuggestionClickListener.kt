package paging

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Onboarding slide buttons chosen by kind; `suggestion` is the slide's suggestion and `pager` the
 * parent's pager (may be null: the click then does nothing). Kind 0: next moves the pager one page on.
 */
class SuggestionClickListener(@JvmField val suggestion: Any, @JvmField val kind: Int, @JvmField val pager: ViewPager2?) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> pager?.let { it.currentItem = it.currentItem + 1 }
        }
    }
}
