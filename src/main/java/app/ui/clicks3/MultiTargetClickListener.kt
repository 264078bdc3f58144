package app.ui.clicks3

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Slide buttons chosen by kind; `suggestion` is the slide's suggestion and `pager` the parent's
 * pager (may be null: the click then does nothing). Kind 1: back moves the pager one page back.
 */
class MultiTargetClickListener(@JvmField val suggestion: Any, @JvmField val kind: Int, @JvmField val pager: ViewPager2?) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> pager?.let { it.currentItem = it.currentItem - 1 }
        }
    }
}
